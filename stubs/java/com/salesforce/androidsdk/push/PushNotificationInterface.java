// Stand-in for the maker's mobile SDK (push.PushNotificationInterface), written from the app's calls.
package com.salesforce.androidsdk.push;

import java.util.Map;

/** The app's receiver of push messages. */
public interface PushNotificationInterface {
    void onPushMessageReceived(Map<String, String> data);
}
