// Stand-in for the maker's mobile SDK (ui.DevInfoActivity), written from the app's calls.
package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.salesforce.androidsdk.R;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists the SDK manager's dev support infos (label in text1, value in text2). */
public class DevInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf__dev_info);
        List<String> infos = SalesforceSDKManager.getInstance().getDevSupportInfos();
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i + 1 < infos.size(); i += 2) {
            Map<String, String> row = new HashMap<>();
            row.put("label", infos.get(i));
            row.put("value", infos.get(i + 1));
            rows.add(row);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"label", "value"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
