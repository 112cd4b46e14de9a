// Stand-in for the maker's mobile SDK (analytics.SalesforceAnalyticsManager), written from the app's calls.
package com.salesforce.androidsdk.analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.analytics.manager.AnalyticsManager;
import com.salesforce.androidsdk.analytics.model.DeviceAppAttributes;
import com.salesforce.androidsdk.analytics.store.EventStoreManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics per account (and community), plus one for signed-out use. Events stay in the store: this
 * stand-in has no remote collector, so publishing keeps them for the app to read.
 */
public class SalesforceAnalyticsManager {

    private static final String UNAUTHENTICATED = "unauthenticated";
    private static final Map<String, SalesforceAnalyticsManager> INSTANCES = new HashMap<>();
    private static int publishFrequencyInHours = 8;

    private final AnalyticsManager analyticsManager;

    private SalesforceAnalyticsManager(String storeName, Context context) {
        analyticsManager = new AnalyticsManager(storeName, context, getDeviceAppAttributes());
    }

    public static SalesforceAnalyticsManager getInstance(UserAccount account) {
        return getInstance(account, null);
    }

    public static SalesforceAnalyticsManager getInstance(UserAccount account, String communityId) {
        String suffix = "_" + account.getOrgId() + "_" + account.getUserId()
                + (communityId == null ? "" : "_" + communityId);
        return get("user" + suffix);
    }

    public static SalesforceAnalyticsManager getUnauthenticatedInstance() {
        return get(UNAUTHENTICATED);
    }

    private static synchronized SalesforceAnalyticsManager get(String storeName) {
        SalesforceAnalyticsManager manager = INSTANCES.get(storeName);
        if (manager == null) {
            manager = new SalesforceAnalyticsManager(storeName, SalesforceSDKManager.getInstance().getAppContext());
            INSTANCES.put(storeName, manager);
        }
        return manager;
    }

    public static void setPublishFrequencyInHours(int hours) {
        // Only stores the value here. The SDK also reschedules its periodic background publishing
        // with the new interval.
        publishFrequencyInHours = hours;
    }

    public static int getPublishFrequencyInHours() {
        return publishFrequencyInHours;
    }

    /** null before the SDK manager is set up. */
    public static DeviceAppAttributes getDeviceAppAttributes() {
        if (!SalesforceSDKManager.hasInstance()) {
            return null;
        }
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        Context context = sdk.getAppContext();
        String appName = SalesforceSDKManager.getAiltnAppName() != null
                ? SalesforceSDKManager.getAiltnAppName() : sdk.provideAppName();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new DeviceAppAttributes(sdk.getAppVersion(), appName, Build.VERSION.RELEASE, "android", "Native",
                SalesforceSDKManager.SDK_VERSION, Build.MODEL, deviceId, sdk.getLoginOptions().oauthClientId);
    }

    public AnalyticsManager getAnalyticsManager() { return analyticsManager; }

    public EventStoreManager getEventStoreManager() { return analyticsManager.getEventStoreManager(); }

    /** No remote collector here: the stored events are kept. */
    public void publishAllEvents() {}
}
