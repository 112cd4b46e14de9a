package com.salesforce.nimbus.platform

/**
 * Receives the log messages and task timings of the plugins it is set on as loggerDelegate.
 */
public interface NimbusLogger {
    public var currentLogLevel: NimbusLogLevel

    public fun log(pluginId: String, pluginVersion: String, taskName: String, message: String, level: NimbusLogLevel)

    public fun nimbusTaskStarted(pluginId: String, pluginVersion: String, taskName: String)

    /**
     * taskResults and failure are both nullable; a task that ends with neither still reports its
     * end.
     */
    public fun nimbusTaskEnded(
        pluginId: String,
        pluginVersion: String,
        taskName: String,
        taskResults: HashMap<String, Any>?,
        failure: NimbusPluginFailure?
    )
}
