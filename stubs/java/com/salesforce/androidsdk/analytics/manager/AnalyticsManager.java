// Stand-in for the maker's mobile SDK (analytics.manager.AnalyticsManager), written from the app's calls.
package com.salesforce.androidsdk.analytics.manager;

import android.content.Context;

import com.salesforce.androidsdk.analytics.model.DeviceAppAttributes;
import com.salesforce.androidsdk.analytics.store.EventStoreManager;

import java.io.File;

/** An event store (under files/sf__analytics/<store name>) and the device attributes of its events. */
public class AnalyticsManager {

    private final EventStoreManager eventStoreManager;
    private final DeviceAppAttributes deviceAppAttributes;

    public AnalyticsManager(String storeName, Context context, DeviceAppAttributes deviceAppAttributes) {
        this.eventStoreManager = new EventStoreManager(new File(new File(context.getFilesDir(), "sf__analytics"), storeName));
        this.deviceAppAttributes = deviceAppAttributes;
    }

    public EventStoreManager getEventStoreManager() { return eventStoreManager; }

    public DeviceAppAttributes getDeviceAppAttributes() { return deviceAppAttributes; }
}
