// Stand-in for the maker's mobile SDK (phonegap.util.SalesforceHybridLogger), written from the app's calls.
package com.salesforce.androidsdk.phonegap.util;

import com.salesforce.androidsdk.analytics.logger.SalesforceLogger;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

/** The hybrid container's log component ("SalesforceHybrid"). */
public class SalesforceHybridLogger {

    private static final String COMPONENT = "SalesforceHybrid";
    private static volatile SalesforceLogger.Level level = SalesforceLogger.Level.INFO;

    private static SalesforceLogger logger() {
        SalesforceLogger logger = SalesforceLogger.getLogger(COMPONENT,
                SalesforceSDKManager.hasInstance() ? SalesforceSDKManager.getInstance().getAppContext() : null);
        logger.setLogLevel(level);
        return logger;
    }

    public static void setLogLevel(SalesforceLogger.Level logLevel) {
        level = logLevel;
    }

    public static void e(String tag, String message) { logger().e(tag, message); }
    public static void e(String tag, String message, Throwable e) { logger().e(tag, message, e); }
    public static void w(String tag, String message) { logger().w(tag, message); }
    public static void w(String tag, String message, Throwable e) { logger().w(tag, message, e); }
    public static void i(String tag, String message) { logger().i(tag, message); }
    public static void i(String tag, String message, Throwable e) { logger().i(tag, message, e); }
    public static void d(String tag, String message) { logger().d(tag, message); }
}
