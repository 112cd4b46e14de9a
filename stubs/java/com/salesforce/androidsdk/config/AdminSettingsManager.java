// Stand-in for the maker's mobile SDK (config.AdminSettingsManager), written from the app's calls.
package com.salesforce.androidsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.util.HashMap;
import java.util.Map;

/** Connected app settings per account (the custom attributes the server gives at sign-in). */
public class AdminSettingsManager {

    private final Context context;

    public AdminSettingsManager(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs(UserAccount account) {
        return context.getSharedPreferences("sf__admin_prefs" + account.getCommunityLevelFilenameSuffix(), Context.MODE_PRIVATE);
    }

    public void setPrefs(Map<String, String> attributes, UserAccount account) {
        SharedPreferences.Editor editor = prefs(account).edit().clear();
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.commit();
    }

    public Map<String, String> getPrefs(UserAccount account) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs(account).getAll().entrySet()) {
            map.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return map;
    }

    public void resetAll(UserAccount account) {
        prefs(account).edit().clear().commit();
    }
}
