/*
 * Holds the name, timing and attributes of one Nimbus task or log entry until it is turned into an
 * analytics event. The constructor copies any caller attributes, then sets the plugin version,
 * task name and message. start and stop record wall-clock times in milliseconds. stop also
 * replaces the message with the failure text and adds one result field for certain plugin ids.
 */
package com.salesforce.nimbus.instrumentation

import com.salesforce.nimbus.platform.NimbusPluginFailure

internal class NimbusAILTNMarker(
    pluginId: String,
    pluginVersion: String,
    taskName: String,
    message: String? = null,
    attributes: Map<String, Any>? = null
) {
    private val pluginVersionField = "plugin_version"
    private val taskNameField = "task_name"
    private val messageField = "message"
    private val barcodeTypeField = "barcode_type"
    private val itemCountField = "item_count"

    val name: String
    var startTime: Long = 0L
        private set
    var endTime: Long = 0L
        private set

    val attributes: MutableMap<String, Any> = mutableMapOf()

    init {
        name = pluginId
        attributes?.let {
            this.attributes.putAll(it)
        }
        // These keys are written after putAll, so they override any caller attributes that use the
        // same names.
        this.attributes[pluginVersionField] = pluginVersion
        this.attributes[taskNameField] = taskName
        this.attributes[messageField] = message ?: ""
    }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun stop(taskResults: Map<String, Any>?, failure: NimbusPluginFailure?) {
        endTime = System.currentTimeMillis()
        // An empty string replaces the message when there is no failure, so a successful task
        // never keeps an earlier message.
        attributes[messageField] = failure?.localizedMessage ?: ""
        // The name is the plugin id; ids not listed below get no extra result field.
        when (name) {
            "BarcodeScanner" -> {
                attributes[barcodeTypeField] = (taskResults?.get("barcode_type") as? String) ?: ""
            }

            "NFCService",
            "ContactsService",
            "CalendarService",
            "GeofencingService",
            "DocumentScanner" -> {
                // The count is parsed from its string form, so 3 or "3" gives 3, while "3.5" or a
                // missing value gives 0.
                attributes[itemCountField] = getInt(taskResults?.get("item_count")) ?: 0
            }
        }
    }

    private fun getInt(value: Any?): Int? {
        return value?.toString()?.toIntOrNull()
    }
}
