// Stand-in for the maker's mobile SDK (ui.LoginActivity), written from the app's calls.
package com.salesforce.androidsdk.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.androidsdk.R;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.rest.ClientManager;

/** The login screen: a web view driven by an OAuthWebviewHelper; closes once an account is signed in. */
public class LoginActivity extends AppCompatActivity implements OAuthWebviewHelper.OAuthWebviewHelperEvents {

    protected OAuthWebviewHelper webviewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(SalesforceSDKManager.getInstance().isDarkTheme() ? R.style.SalesforceSDK_Dark_Login : R.style.SalesforceSDK);
        super.onCreate(savedInstanceState);
        ClientManager.LoginOptions loginOptions = ClientManager.LoginOptions.fromBundle(getIntent().getExtras());
        if (loginOptions == null) {
            loginOptions = SalesforceSDKManager.getInstance().getLoginOptions();
        }
        setContentView(R.layout.sf__login);
        WebView webView = findViewById(R.id.sf__oauth_webview);
        webviewHelper = getOAuthWebviewHelper(this, loginOptions, webView, savedInstanceState);
        webviewHelper.loadLoginPage();
    }

    protected OAuthWebviewHelper getOAuthWebviewHelper(OAuthWebviewHelper.OAuthWebviewHelperEvents callback,
                                                       ClientManager.LoginOptions loginOptions, WebView webView,
                                                       Bundle savedInstanceState) {
        return new OAuthWebviewHelper(this, callback, loginOptions, webView, savedInstanceState);
    }

    public OAuthWebviewHelper getWebviewHelper() {
        return webviewHelper;
    }

    @Override
    public void loadingLoginPage(String loginUrl) {}

    /**
     * Empty in this stub, so the result bundle is dropped; the SDK's login screen keeps it and
     * uses it to answer the account authenticator request when it finishes.
     */
    @Override
    public void onAccountAuthenticatorResult(Bundle authResult) {}

    @Override
    public void finish(UserAccount userAccount) {
        finish();
    }
}
