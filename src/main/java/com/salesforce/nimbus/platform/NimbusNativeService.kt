package com.salesforce.nimbus.platform

/**
 * Implement this interface to provide a native service.
 */
public interface NimbusNativeService {
    /**
     * These two values go with every logger delegate call made by the log and task extension
     * functions.
     */
    public val pluginId: String
    public val pluginVersion: String

    /**
     * A function that triggers a permission check. This function is provided by the host app.
     * The callback must be invoked to tell the plugin that the check has been completed.
     */
    public var permissionCheck: ((Array<String>, String?, complete: () -> Unit) -> Unit)?

    /**
     * A function that triggers an enablement check. This function is provided by the host app.
     * The callback must be invoked to tell the plugin that the check has been completed.
     */
    public var enablementCheck:
            ((context: Map<String, Any>?, complete: (EnablementCheckResult) -> Unit) -> Unit)?

    public var loggerDelegate: NimbusLogger?

    public companion object
}
