// Stand-in for the maker's mobile SDK (auth.idp.SPConfig), written from the app's calls.
package com.salesforce.androidsdk.auth.idp;

/** A service provider app that this app may sign in (as identity provider). */
public class SPConfig {
    public final String appPackageName;
    public final String componentName;
    public final String oauthClientId;
    public final String oauthCallbackUrl;
    public final String[] oauthScopes;

    public SPConfig(String appPackageName, String componentName, String oauthClientId, String oauthCallbackUrl,
                    String[] oauthScopes) {
        this.appPackageName = appPackageName;
        this.componentName = componentName;
        this.oauthClientId = oauthClientId;
        this.oauthCallbackUrl = oauthCallbackUrl;
        this.oauthScopes = oauthScopes;
    }
}
