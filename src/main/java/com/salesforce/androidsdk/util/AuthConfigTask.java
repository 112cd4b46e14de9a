package com.salesforce.androidsdk.util;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import okhttp3.HttpUrl;

/**
 * Task that fetches the My Domain authentication configuration, determines
 * whether browser based login and browser session sharing should be enabled,
 * and notifies a callback accordingly.
 * @deprecated
 */
@Deprecated
public class AuthConfigTask extends AsyncTask<Void, Void, Void> {

    /**
     * A callback interface to notify the completion of the task.
     */
    public interface AuthConfigCallbackInterface {

        /**
         * Method invoked after auth config fetch.
         */
        void onAuthConfigFetched();
    }

    private final AuthConfigCallbackInterface callback;

    /**
     * Constructor
     *
     * @param callback The callback interface to notify the completion of the task.
     */
    public AuthConfigTask(AuthConfigCallbackInterface callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the main thread, so the blocking config fetch below does not stall the UI;
        // surrounding whitespace is trimmed before the exact string comparisons.
        final String loginUrl = SalesforceSDKManager.getInstance().getLoginServerManager().getSelectedLoginServer().url.trim();
        // The two default login hosts, any non-HTTPS URL and any URL that okhttp cannot parse skip
        // the network fetch entirely.
        if (loginUrl.equals("https://login.salesforce.com")
                || loginUrl.equals("https://test.salesforce.com")
                || !URLUtil.isHttpsUrl(loginUrl)
                || HttpUrl.parse(loginUrl) == null) {
            // Browser login is switched off explicitly rather than left unchanged, so a setting
            // from a previously selected server does not carry over.
            SalesforceSDKManager.getInstance().setBrowserLoginEnabled(false, false);
            return null;
        }
        boolean useSSP = false, isBrowserLoginEnabled = false;
        // A null config, such as after a failed fetch, leaves both flags false.
        final AuthConfigUtil.MyDomainAuthConfig config = AuthConfigUtil.getMyDomainAuthConfig(loginUrl);
        if (config != null) {
            isBrowserLoginEnabled = config.isBrowserLoginEnabled();
            useSSP = config.isShareBrowserSessionEnabled();
        }
        SalesforceSDKManager.getInstance().setBrowserLoginEnabled(isBrowserLoginEnabled, useSSP);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after the background work; the callback is optional.
        if (callback != null) {
            callback.onAuthConfigFetched();
        }
    }
}
