package com.salesforce.nimbus.platform

/**
 * Severity of a plugin log message. A logger records a message when its own level's [value] is at
 * least the message's, so ERROR (0) is always recorded and DEBUG only at DEBUG.
 */
public enum class NimbusLogLevel(public val value: Int, public val description: String) {
    /**
     * A higher value is more verbose; the level comparison relies on this descending order.
     */
    DEBUG(3, "DEBUG"),
    INFO(2, "INFO"),
    WARNING(1, "WARNING"),
    ERROR(0, "ERROR")
}
