// Stand-in for the maker's mobile SDK (util.AuthConfigUtil), written from the app's calls.
// Reads the My Domain auth config from <login url>/.well-known/auth-configuration.
package com.salesforce.androidsdk.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthConfigUtil {

    private static final String TAG = "AuthConfigUtil";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();

    /** null when the server has no config or cannot be reached. Blocks: call off the main thread. */
    public static MyDomainAuthConfig getMyDomainAuthConfig(String loginUrl) {
        String base = loginUrl.endsWith("/") ? loginUrl.substring(0, loginUrl.length() - 1) : loginUrl;
        try {
            Request request = new Request.Builder().url(base + "/.well-known/auth-configuration").build();
            try (Response response = HTTP.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return new MyDomainAuthConfig(new JSONObject(body.string()));
            }
        } catch (Exception e) {
            SalesforceSDKLogger.w(TAG, "Auth config of " + loginUrl + " not read", e);
            return null;
        }
    }

    /**
     * The JSON: {"Url": .., "LoginPage": {"LoginPageUrl": ..}, "SamlProviders": [{"SsoUrl": ..}],
     * "MobileSDK": {"UseAndroidNativeBrowserForAuthentication": .., "ShareBrowserSessionAndroid": ..}}
     */
    public static class MyDomainAuthConfig {
        private final JSONObject authConfig;

        public MyDomainAuthConfig(JSONObject authConfig) {
            this.authConfig = authConfig;
        }

        public JSONObject getAuthConfig() { return authConfig; }

        public boolean isBrowserLoginEnabled() {
            JSONObject mobile = authConfig.optJSONObject("MobileSDK");
            return mobile != null && mobile.optBoolean("UseAndroidNativeBrowserForAuthentication", false);
        }

        public boolean isShareBrowserSessionEnabled() {
            JSONObject mobile = authConfig.optJSONObject("MobileSDK");
            return mobile != null && mobile.optBoolean("ShareBrowserSessionAndroid", false);
        }

        public String getLoginPageUrl() {
            JSONObject page = authConfig.optJSONObject("LoginPage");
            return page == null || page.isNull("LoginPageUrl") ? null : page.optString("LoginPageUrl", null);
        }

        /** SSO URLs of the SAML providers; null when the config has none listed. */
        public List<String> getSsoUrls() {
            JSONArray providers = authConfig.optJSONArray("SamlProviders");
            if (providers == null) {
                return null;
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < providers.length(); i++) {
                JSONObject p = providers.optJSONObject(i);
                if (p != null && p.has("SsoUrl")) {
                    urls.add(p.optString("SsoUrl"));
                }
            }
            return urls;
        }
    }
}
