/*
 * Reads a plugin's version from the app manifest's meta-data, and also holds string constants for
 * plugin IDs and result-parameter keys. getPluginVersion builds a meta-data key from the plugin
 * class's package name and reads it from the application's meta-data bundle. It returns
 * "undefined" when the application info, the bundle or the key is missing.
 */
package com.salesforce.nimbus.platform

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

public class NimbusLoggerUtils {

    companion object {
        /**
         * Returns the version of a specific plugin defined in the AndroidManifest's metadata tag
         * for that plugin. A plugin class is provided in order to look up these values.
         */
        public fun getPluginVersion(context: Context, nimbusPluginClass: Class<*>): String {
            // For a class with no package, the lookup key becomes "undefined.version".
            val name: String = nimbusPluginClass.getPackage()?.getName() ?: "undefined";
            var version = "undefined"

            var appInfo: ApplicationInfo? = null
            // Any exception from getApplicationInfo, such as NameNotFoundException, leaves appInfo
            // null and the version at its fallback.
            try {
                appInfo = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                // Leave the version undefined.
            }

            val lookupMetadata = appInfo?.metaData

            if (lookupMetadata != null) {
                // For example, a class in package com.example.scan is looked up under
                // com.example.scan.version. A value of any type, such as a number, is turned into
                // text with toString.
                version = lookupMetadata.get("$name.version")?.toString() ?: version
            }

            return version
        }

        public class PluginIdMap {
            companion object {
                public const val appReviewServiceId = "AppReviewService"
                public const val arSpaceCaptureId = "ARSpaceCapture"
                public const val barcodeScannerId = "BarcodeScanner"
                public const val biometricsServiceId = "BiometricsService"
                public const val calendarServiceId = "CalendarService"
                public const val contactsServiceId = "ContactsService"
                public const val documentScannerId = "DocumentScanner"
                public const val geofencingServiceId = "GeofencingService"
                public const val locationServiceId = "LocationService"
                public const val nfcServiceId = "NFCService"
            }
        }

        public class PluginResultParameterIdMap {
            companion object {
                /**
                 * These keys use snake_case, unlike the identifiers in PluginIdMap.
                 */
                public const val barcodeType = "barcode_type"
                public const val itemCount = "item_count"
            }
        }
    }
}
