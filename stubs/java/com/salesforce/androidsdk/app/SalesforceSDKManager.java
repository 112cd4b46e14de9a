// Stand-in for the maker's mobile SDK (app.SalesforceSDKManager), written from the app's calls.
package com.salesforce.androidsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.auth.OAuth2;
import com.salesforce.androidsdk.auth.idp.IDPManager;
import com.salesforce.androidsdk.auth.idp.SPConfig;
import com.salesforce.androidsdk.config.AdminSettingsManager;
import com.salesforce.androidsdk.config.LoginServerManager;
import com.salesforce.androidsdk.push.PushMessaging;
import com.salesforce.androidsdk.push.PushNotificationInterface;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.util.EventsObservable;
import com.salesforce.androidsdk.util.SalesforceSDKLogger;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The SDK's singleton: app context, main and login activities, accounts, REST clients, login servers,
 * login options (connected app read from the app's resources remoteAccessConsumerKey, oauthRedirectURI
 * and oauthScopes), logout, dev support and the app's background/foreground hooks.
 */
public class SalesforceSDKManager {

    public static final String SDK_VERSION = "12.2.0";
    private static final String TAG = "SalesforceSDKManager";

    protected static SalesforceSDKManager INSTANCE;
    private static String ailtnAppName;

    protected final Context context;
    private final Class<? extends Activity> mainActivityClass;
    private final Class<? extends Activity> loginActivityClass;
    private UserAccountManager userAccountManager;
    private ClientManager clientManager;
    private LoginServerManager loginServerManager;
    private AdminSettingsManager adminSettingsManager;
    private PushNotificationInterface pushNotificationReceiver;
    private List<String> additionalOauthKeys = new ArrayList<>();
    private boolean browserLoginEnabled;
    private boolean shareBrowserSessionEnabled;
    private boolean useWebServerAuthentication;
    private volatile boolean isLoggingOut;
    private String idpAppPackageName;
    private List<SPConfig> allowedSPApps = Collections.emptyList();
    private IDPManager idpManager;

    protected SalesforceSDKManager(Context context, Class<? extends Activity> mainActivity,
                                   Class<? extends Activity> loginActivity) {
        this.context = context == null ? null : context.getApplicationContext();
        this.mainActivityClass = mainActivity;
        this.loginActivityClass = loginActivity;
    }

    public static SalesforceSDKManager getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("Applications need to call SalesforceSDKManager.init() first.");
        }
        return INSTANCE;
    }

    public static boolean hasInstance() {
        return INSTANCE != null;
    }

    /** Sets up the singleton (unless a subclass already did) and hooks the app's background/foreground. */
    protected static void initNative(Context context, Class<? extends Activity> mainActivity,
                                     Class<? extends Activity> loginActivity) {
        if (INSTANCE == null) {
            INSTANCE = new SalesforceSDKManager(context, mainActivity, loginActivity);
        }
        final SalesforceSDKManager sdk = INSTANCE;
        Runnable observe = () -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                sdk.onAppForegrounded();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                sdk.onAppBackgrounded();
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
    }

    public static void setAiltnAppName(String appName) {
        ailtnAppName = appName;
    }

    public static String getAiltnAppName() {
        return ailtnAppName;
    }

    public Context getAppContext() { return context; }

    public Class<? extends Activity> getMainActivityClass() { return mainActivityClass; }

    public Class<? extends Activity> getLoginActivityClass() { return loginActivityClass; }

    public synchronized UserAccountManager getUserAccountManager() {
        if (userAccountManager == null) {
            userAccountManager = new UserAccountManager(context);
        }
        return userAccountManager;
    }

    public synchronized ClientManager getClientManager() {
        if (clientManager == null) {
            clientManager = new ClientManager(getUserAccountManager(), getLoginServerManager(), getUserAgent());
        }
        return clientManager;
    }

    public synchronized LoginServerManager getLoginServerManager() {
        if (loginServerManager == null) {
            loginServerManager = new LoginServerManager(context);
        }
        return loginServerManager;
    }

    public synchronized AdminSettingsManager getAdminSettingsManager() {
        if (adminSettingsManager == null) {
            adminSettingsManager = new AdminSettingsManager(context);
        }
        return adminSettingsManager;
    }

    public void setPushNotificationReceiver(PushNotificationInterface receiver) { pushNotificationReceiver = receiver; }

    public PushNotificationInterface getPushNotificationReceiver() { return pushNotificationReceiver; }

    /** Keys of the token answer kept in the account's additionalOauthValues. */
    public void setAdditionalOauthKeys(List<String> keys) { additionalOauthKeys = new ArrayList<>(keys); }

    public List<String> getAdditionalOauthKeys() { return additionalOauthKeys; }

    public void setBrowserLoginEnabled(boolean browserLoginEnabled, boolean shareBrowserSessionEnabled) {
        this.browserLoginEnabled = browserLoginEnabled;
        this.shareBrowserSessionEnabled = shareBrowserSessionEnabled;
    }

    public boolean isBrowserLoginEnabled() { return browserLoginEnabled; }

    public boolean isShareBrowserSessionEnabled() { return shareBrowserSessionEnabled; }

    public void setUseWebServerAuthentication(boolean use) { useWebServerAuthentication = use; }

    public boolean shouldUseWebServerAuthentication() { return useWebServerAuthentication; }

    public void setIDPAppPackageName(String packageName) { idpAppPackageName = packageName; }

    public String getIDPAppPackageName() { return idpAppPackageName; }

    /** The service provider apps this app signs in as identity provider. */
    public synchronized void setAllowedSPApps(List<SPConfig> spConfigs) {
        allowedSPApps = new ArrayList<>(spConfigs);
        idpManager = new IDPManager(allowedSPApps);
    }

    public List<SPConfig> getAllowedSPApps() { return allowedSPApps; }

    /** null unless service provider apps were allowed. */
    public synchronized IDPManager getIdpManager() { return idpManager; }

    public boolean isLoggingOut() { return isLoggingOut; }

    public boolean isDarkTheme() {
        // Only the system night mode counts in this stub; the SDK also honours a theme the app
        // sets through setTheme (light, dark or system default).
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public void setViewNavigationVisibility(Activity activity) {}

    /**
     * This stub reads only the debuggable flag, while the SDK starts from that flag but lets the
     * app override it through setIsDevSupportEnabled.
     */
    public boolean isDevSupportEnabled() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public ClientManager.LoginOptions getLoginOptions() {
        return getLoginOptions("", "");
    }

    /** Connected app from the app's resources; url (when given) replaces the selected login server. */
    public ClientManager.LoginOptions getLoginOptions(String jwt, String url) {
        String loginUrl = url == null || url.isEmpty() ? getLoginServerManager().getSelectedLoginServer().url : url;
        return new ClientManager.LoginOptions(loginUrl, appString("oauthRedirectURI"),
                appString("remoteAccessConsumerKey"), appStringArray("oauthScopes"),
                jwt == null || jwt.isEmpty() ? null : jwt, null);
    }

    private String appString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private String[] appStringArray(String name) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        return id == 0 ? new String[0] : context.getResources().getStringArray(id);
    }

    public String provideAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "1.0" : info.versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

    public String getUserAgent() {
        // This stub's agent starts with MobileSDK/ and ends at Native, while the SDK's agent
        // starts with SalesforceMobileSDK/ and appends a uid_ part and feature codes.
        return "MobileSDK/" + SDK_VERSION + " android mobile/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ") "
                + provideAppName() + "/" + getAppVersion() + " Native";
    }

    /** A handler of one entry of the dev support menu. */
    public interface DevActionHandler {
        void onSelected();
    }

    /** The SDK's own dev support entries (none here). */
    public LinkedHashMap<String, DevActionHandler> getDevActions(Activity frontActivity) {
        // The SDK's version fills this map with entries such as showing dev info, switching user
        // and logging out.
        return new LinkedHashMap<>();
    }

    /** Pairs of label and value shown by DevInfoActivity. */
    public List<String> getDevSupportInfos() {
        List<String> infos = new ArrayList<>();
        infos.add("SDK Version");
        infos.add(SDK_VERSION);
        infos.add("App Name");
        infos.add(provideAppName());
        infos.add("User Agent");
        infos.add(getUserAgent());
        infos.add("Browser Login Enabled");
        infos.add(String.valueOf(isBrowserLoginEnabled()));
        LoginServerManager.LoginServer server = getLoginServerManager().getSelectedLoginServer();
        infos.add("Login Server");
        infos.add(server == null ? "" : server.url);
        UserAccount user = getUserAccountManager().getCurrentUser();
        infos.add("Current User");
        infos.add(user == null ? "" : user.getUsername());
        infos.add("Instance Server");
        infos.add(user == null ? "" : user.getInstanceServer());
        return infos;
    }

    /**
     * Both lifecycle hooks are empty in this stub, so the observer that initNative registers has
     * no effect, whereas the SDK runs its screen lock and biometric checks when the app comes to
     * the foreground.
     */
    public void onAppBackgrounded() {}

    public void onAppForegrounded() {}

    public void logout(Activity frontActivity) {
        logout(null, frontActivity, true);
    }

    public void logout(android.accounts.Account account, Activity frontActivity) {
        logout(account, frontActivity, true);
    }

    public void logout(Activity frontActivity, boolean showLoginPage) {
        logout(null, frontActivity, showLoginPage);
    }

    /**
     * Signs the current user out: the account and its client are dropped, the server is told to revoke
     * the token (in the background) and, if asked, the login screen is shown.
     */
    public void logout(android.accounts.Account account, Activity frontActivity, boolean showLoginPage) {
        isLoggingOut = true;
        try {
            // The account argument is ignored in this stub and the current user is always the one
            // signed out, while the SDK signs out the given account and falls back to the current
            // user only when the account is null.
            final UserAccount user = getUserAccountManager().getCurrentUser();
            if (user != null) {
                getUserAccountManager().removeAccount(user);
                getClientManager().removeClient(user);
                PushMessaging.unregister(context, user, true);
                final String token = user.getRefreshToken() != null ? user.getRefreshToken() : user.getAuthToken();
                if (user.getLoginServer() != null && token != null) {
                    new Thread(() -> {
                        try {
                            OAuth2.revokeRefreshToken(URI.create(user.getLoginServer()), token);
                        } catch (Exception e) {
                            SalesforceSDKLogger.w(TAG, "Revoking the token failed", e);
                        }
                    }, "sf-revoke").start();
                }
            }
            EventsObservable.get().notifyEvent(EventsObservable.EventType.LogoutComplete);
            if (showLoginPage && loginActivityClass != null) {
                Intent intent = new Intent(context, loginActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            if (frontActivity != null) {
                frontActivity.finish();
            }
        } finally {
            isLoggingOut = false;
        }
    }
}
