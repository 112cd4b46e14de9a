// Stand-in for the maker's mobile SDK (util.SalesforceSDKLogger), written from the app's calls.
package com.salesforce.androidsdk.util;

import com.salesforce.androidsdk.analytics.logger.SalesforceLogger;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

/** The SDK's own log component ("SalesforceSDK"). */
public class SalesforceSDKLogger {

    private static final String COMPONENT = "SalesforceSDK";

    private static SalesforceLogger logger() {
        return SalesforceLogger.getLogger(COMPONENT,
                SalesforceSDKManager.hasInstance() ? SalesforceSDKManager.getInstance().getAppContext() : null);
    }

    public static void e(String tag, String message) { logger().e(tag, message); }
    public static void e(String tag, String message, Throwable e) { logger().e(tag, message, e); }
    public static void w(String tag, String message) { logger().w(tag, message); }
    public static void w(String tag, String message, Throwable e) { logger().w(tag, message, e); }
    public static void i(String tag, String message) { logger().i(tag, message); }
    public static void d(String tag, String message) { logger().d(tag, message); }
}
