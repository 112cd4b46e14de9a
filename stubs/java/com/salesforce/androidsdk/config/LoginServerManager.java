// Stand-in for the maker's mobile SDK (config.LoginServerManager), written from the app's calls.
package com.salesforce.androidsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** The login servers to choose from and the selected one (custom servers kept in preferences). */
public class LoginServerManager {

    private static final String PREFS = "sf__login_servers";
    private static final String CUSTOM_NAME = "custom_name";
    private static final String CUSTOM_URL = "custom_url";

    private final Context context;
    private final List<LoginServer> defaults = new ArrayList<>();

    public LoginServerManager(Context context) {
        this.context = context;
        defaults.add(new LoginServer("Production", "https://login.salesforce.com", false));
        defaults.add(new LoginServer("Sandbox", "https://test.salesforce.com", false));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The custom server when one was added, else the first default. */
    public LoginServer getSelectedLoginServer() {
        String url = prefs().getString(CUSTOM_URL, null);
        if (url != null) {
            return new LoginServer(prefs().getString(CUSTOM_NAME, "Custom"), url, true);
        }
        return defaults.get(0);
    }

    public List<LoginServer> getLoginServers() {
        List<LoginServer> all = new ArrayList<>(defaults);
        String url = prefs().getString(CUSTOM_URL, null);
        if (url != null) {
            all.add(getSelectedLoginServer());
        }
        return all;
    }

    /** Adds a custom server and selects it. */
    public void addCustomLoginServer(String name, String url) {
        prefs().edit().putString(CUSTOM_NAME, name).putString(CUSTOM_URL, url).commit();
    }

    /** Drops the custom server. */
    public void reset() {
        prefs().edit().clear().commit();
    }

    public static class LoginServer {
        public final String name;
        public final String url;
        public final boolean isCustom;

        public LoginServer(String name, String url, boolean isCustom) {
            this.name = name;
            this.url = url;
            this.isCustom = isCustom;
        }

        @Override
        public String toString() {
            return name + " " + url;
        }
    }
}
