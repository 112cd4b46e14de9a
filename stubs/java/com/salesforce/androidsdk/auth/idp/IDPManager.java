// Stand-in for the maker's mobile SDK (auth.idp.IDPManager), written from the app's calls.
// Identity provider side: signs an allowed service provider app in with the current user's session
// (frontdoor to the authorize URL of the app's connected app) and sends it the authorization code.
package com.salesforce.androidsdk.auth.idp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.auth.OAuth2;
import com.salesforce.androidsdk.auth.idp.interfaces.IDPAuthCodeActivity;
import com.salesforce.androidsdk.util.SalesforceSDKLogger;

import java.net.URI;
import java.util.List;

public class IDPManager {

    /** Extra of the service provider's request: its package name. */
    public static final String EXTRA_SRC_APP = "src_app_package_name";
    /** Extras of the answer to the service provider. */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_LOGIN_URL = "login_url";

    private static final String TAG = "IDPManager";

    private final List<SPConfig> allowedSPApps;
    private IDPAuthCodeActivity activeActivity;
    private String activeSrcApp;

    public IDPManager(List<SPConfig> allowedSPApps) {
        this.allowedSPApps = allowedSPApps;
    }

    public String getSrcAppPackageName(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_SRC_APP);
    }

    public void attachToActiveFlow(Context context, IDPAuthCodeActivity activity, String srcAppPackageName) {
        this.activeActivity = activity;
        this.activeSrcApp = srcAppPackageName;
    }

    private SPConfig findSPConfig(String packageName) {
        for (SPConfig config : allowedSPApps) {
            if (config.appPackageName.equals(packageName)) {
                return config;
            }
        }
        return null;
    }

    /** Loads the service provider's authorize URL through frontdoor in the attached activity's web view. */
    public void onReceive(Context context, Intent intent) {
        String srcApp = getSrcAppPackageName(intent) != null ? getSrcAppPackageName(intent) : activeSrcApp;
        SPConfig sp = findSPConfig(srcApp);
        UserAccount user = SalesforceSDKManager.getInstance().getUserAccountManager().getCurrentUser();
        if (sp == null || user == null || activeActivity == null) {
            SalesforceSDKLogger.w(TAG, "Cannot sign in " + srcApp + ": not allowed, nobody signed in or no screen");
            return;
        }
        URI authorize = OAuth2.getAuthorizationUrl(URI.create(user.getInstanceServer()), sp.oauthClientId,
                sp.oauthCallbackUrl, sp.oauthScopes, null);
        String retUrl = authorize.getRawPath() + "?" + authorize.getRawQuery();
        String frontdoor = Uri.parse(user.getInstanceServer() + "/secur/frontdoor.jsp").buildUpon()
                .appendQueryParameter("sid", user.getAuthToken())
                .appendQueryParameter("retURL", retUrl)
                .build().toString();
        final WebView webView = activeActivity.getWebView();
        final String loginUrl = user.getInstanceServer();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || !url.startsWith(sp.oauthCallbackUrl)) {
                    return false;
                }
                Intent answer = new Intent();
                answer.setClassName(sp.appPackageName, sp.componentName);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_CODE, Uri.parse(url).getQueryParameter("code"));
                answer.putExtra(EXTRA_LOGIN_URL, loginUrl);
                context.startActivity(answer);
                if (activeActivity instanceof Activity) {
                    ((Activity) activeActivity).finish();
                }
                return true;
            }
        });
        webView.loadUrl(frontdoor);
    }
}
