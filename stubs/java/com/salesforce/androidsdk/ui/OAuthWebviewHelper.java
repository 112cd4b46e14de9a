// Stand-in for the maker's mobile SDK (ui.OAuthWebviewHelper), written from the app's calls.
// Plain sign-in, no identity provider: loads the server's authorize URL; when the page redirects to the
// connected app's callback URL with a code, exchanges the code at the token endpoint (in the background),
// then stores the new UserAccount as the current one and hands it to the login screen (on the main thread).
package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.auth.OAuth2;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.rest.RestClient;
import com.salesforce.androidsdk.rest.RestRequest;
import com.salesforce.androidsdk.rest.RestResponse;
import com.salesforce.androidsdk.util.EventsObservable;
import com.salesforce.androidsdk.util.SalesforceSDKLogger;

import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OAuthWebviewHelper {

    private static final String TAG = "OAuthWebviewHelper";

    /** What the login screen is told. */
    public interface OAuthWebviewHelperEvents {
        void loadingLoginPage(String loginUrl);

        void onAccountAuthenticatorResult(Bundle authResult);

        void finish(UserAccount userAccount);
    }

    protected final Activity activity;
    private final OAuthWebviewHelperEvents callback;
    protected final ClientManager.LoginOptions loginOptions;
    private final WebView webview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String username;
    private volatile Map<String, String> settings;

    public OAuthWebviewHelper(Activity activity, OAuthWebviewHelperEvents callback,
                              ClientManager.LoginOptions options, WebView webview, Bundle savedInstanceState) {
        this.activity = activity;
        this.callback = callback;
        this.loginOptions = options;
        this.webview = webview;
    }

    public WebView getWebView() { return webview; }

    public ClientManager.LoginOptions getLoginOptions() { return loginOptions; }

    /** Sets the web view's clients, clears cookies and loads the authorize URL. */
    public void loadLoginPage() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(makeWebViewClient());
        webview.setWebChromeClient(makeWebChromeClient());
        clearCookies();
        try {
            String url = getAuthorizationUrl(SalesforceSDKManager.getInstance().shouldUseWebServerAuthentication(), false).toString();
            callback.loadingLoginPage(url);
            webview.loadUrl(url);
        } catch (URISyntaxException e) {
            SalesforceSDKLogger.e(TAG, "Bad authorize URL", e);
            callback.finish(null);
        }
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Both flags are ignored in this stub, so the URL is built the same way each time; the SDK's
     * helper uses the web server flag to ask for a code with a PKCE challenge instead of tokens.
     */
    protected URI getAuthorizationUrl(boolean useWebServerAuthentication, boolean useHybridAuthentication) throws URISyntaxException {
        return OAuth2.getAuthorizationUrl(new URI(loginOptions.loginUrl), loginOptions.oauthClientId,
                loginOptions.oauthCallbackUrl, loginOptions.oauthScopes, loginOptions.additionalParameters);
    }

    protected WebChromeClient makeWebChromeClient() {
        return new WebChromeClient();
    }

    protected WebViewClient makeWebViewClient() {
        return new AuthWebViewClient();
    }

    protected String buildAccountName(String username, String instanceServer) {
        return username + " (" + instanceServer + ")";
    }

    /** Code exchange and user info, off the main thread; the result comes back on the main thread. */
    private void exchangeCode(final String code) {
        new Thread(() -> {
            try {
                OAuth2.TokenEndpointResponse tr = OAuth2.exchangeCode(new URI(loginOptions.loginUrl),
                        loginOptions.oauthClientId, code, loginOptions.oauthCallbackUrl);
                readUserInfo(tr);
                mainHandler.post(() -> onAuthFlowComplete(tr));
            } catch (Exception e) {
                mainHandler.post(() -> onAuthFlowError(e));
            }
        }, "sf-oauth-code").start();
    }

    /** User name and connected app settings (custom_attributes) from the server's user info. */
    private void readUserInfo(OAuth2.TokenEndpointResponse tr) {
        username = tr.userId;
        settings = new HashMap<>();
        try {
            UserAccount draft = new UserAccount(tr.authToken, tr.refreshToken, loginOptions.loginUrl, tr.idUrl,
                    tr.instanceUrl, tr.orgId, tr.userId, tr.userId, null, tr.communityId, tr.communityUrl, null, loginOptions.oauthClientId);
            RestClient client = SalesforceSDKManager.getInstance().getClientManager().peekRestClient(draft);
            // This stub reads the userinfo endpoint; the SDK's helper calls the identity service
            // at the token response's id URL for the user name and custom attributes.
            RestResponse response = client.sendSync(RestRequest.getRequestForUserInfo());
            if (response.isSuccess()) {
                JSONObject info = response.asJSONObject();
                username = info.optString("preferred_username", info.optString("username", username));
                JSONObject custom = info.optJSONObject("custom_attributes");
                if (custom != null) {
                    for (Iterator<String> it = custom.keys(); it.hasNext(); ) {
                        String key = it.next();
                        settings.put(key, custom.optString(key));
                    }
                }
            }
        } catch (Exception e) {
            SalesforceSDKLogger.w(TAG, "User info not read", e);
        }
    }

    protected void onAuthFlowError(Exception e) {
        SalesforceSDKLogger.e(TAG, "Sign-in failed", e);
        loadLoginPage();
    }

    /** Stores the account (made current) and hands it to the login screen. */
    protected void onAuthFlowComplete(OAuth2.TokenEndpointResponse tr) {
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        String name = username == null ? tr.userId : username;
        UserAccount account = new UserAccount(tr.authToken, tr.refreshToken, loginOptions.loginUrl, tr.idUrl,
                tr.instanceUrl, tr.orgId, tr.userId, name, buildAccountName(name, tr.instanceUrl),
                tr.communityId, tr.communityUrl, tr.additionalOauthValues, loginOptions.oauthClientId);
        // This stub only switches to the account; the SDK's helper also adds it to the Android
        // account manager.
        sdk.getUserAccountManager().switchToUser(account);
        sdk.getAdminSettingsManager().setPrefs(settings == null ? new HashMap<>() : settings, account);
        callback.onAccountAuthenticatorResult(account.toBundle());
        callback.finish(account);
    }

    /** Watches the page for the redirect to the callback URL. */
    protected class AuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String callbackUrl = loginOptions.oauthCallbackUrl;
            if (url == null || callbackUrl == null || !url.startsWith(callbackUrl)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            // Only a code query parameter is looked for here; the SDK's user agent flow also takes
            // tokens from the URL fragment.
            String code = uri.getQueryParameter("code");
            if (code != null) {
                exchangeCode(code);
            } else {
                onAuthFlowError(new IllegalStateException("Sign-in refused: " + uri.getQueryParameter("error")
                        + " " + uri.getQueryParameter("error_description")));
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            EventsObservable.get().notifyEvent(EventsObservable.EventType.AuthWebViewPageFinished, url);
            super.onPageFinished(view, url);
        }
    }
}
