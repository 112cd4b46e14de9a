// Stand-in for the maker's mobile SDK (util.LogUtil), written from the app's calls.
package com.salesforce.androidsdk.util;

import android.content.Intent;
import android.os.Bundle;

public class LogUtil {

    /** Action, data and extras of an intent, for log lines. */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Intent[action=").append(intent.getAction())
                .append(", data=").append(intent.getDataString()).append(", extras={");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(key).append('=').append(extras.get(key)).append(' ');
            }
        }
        return sb.append("}]").toString();
    }
}
