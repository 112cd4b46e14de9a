package com.salesforce.nimbus.platform

/**
 * Log a message through the logger delegate, if one is set.
 *
 * @param taskName  API method name. For example, 'scan'.
 * @param message  Log message.
 * @param logLevel  Log level.
 */
public fun NimbusNativeService.log(taskName: String, message: String, logLevel: NimbusLogLevel) {
    // Does nothing when no delegate is set; the delegate receives this service's pluginId and
    // pluginVersion with every call.
    loggerDelegate?.let {
        it.log(pluginId, pluginVersion, taskName, message, logLevel)
    }
}

/**
 * Notifies the logger delegate that a task has started.
 *
 * @param taskName  API method name. For example, 'scan'.
 */
public fun NimbusNativeService.nimbusTaskStarted(taskName: String) {
    loggerDelegate?.let {
        it.nimbusTaskStarted(pluginId, pluginVersion, taskName)
    }
}

/**
 * Notifies the logger delegate that a task has ended.
 *
 * @param taskName  API method name. For example, 'scan'.
 * @param taskResults  Contains call metadata. For example, the specified barcode types.
 * @param failure  A reported error from the native plugin.
 */
public fun NimbusNativeService.nimbusTaskEnded(taskName: String, additionalInfo: HashMap<String, Any>? = null, failure: NimbusPluginFailure? = null) {
    // Same no-op rule when no delegate is set; additionalInfo and failure are passed through as
    // given, null included.
    loggerDelegate?.let {
        it.nimbusTaskEnded(pluginId, pluginVersion, taskName, additionalInfo, failure)
    }
}
