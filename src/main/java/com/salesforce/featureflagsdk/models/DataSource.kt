/*
 * Binds a named Boolean flag to a slash-separated path into JSON data and refreshes it on demand.
 * updateWith splits keyPath, and extractComponent walks nested JSON objects one component at a
 * time until it reaches a Boolean, keeping the old value when the path cannot be resolved.
 */
package com.salesforce.featureflagsdk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean

@Serializable
data class DataSource(val name: String, val keyPath: String, var value: Boolean? = null) {
    fun updateWith(data: Map<String, JsonElement>) {
        val components = keyPath.split("/")
        // A null result returns early and leaves the previous value in place, so an unresolvable
        // path never clears the flag.
        val result: Boolean? = extractComponent(components, data) ?: return
        this.value = result
    }

    private fun extractComponent(components: List<String>, jsonData: Map<String, JsonElement>): Boolean? {
        if (components.isEmpty()) {
            return null
        }

        val thisComponent = components[0]
        val value = jsonData[thisComponent]

        // The strings "true" and "false", in any case, end the walk at any depth. A non-string
        // literal is accepted only as the last component, and boolean throws if it is not a
        // boolean literal.
        if (value is JsonPrimitive) {
            val primStr = value
            if (primStr.isString) {
                return when {
                    "true".equals(primStr.content, ignoreCase = true) -> true
                    "false".equals(primStr.content, ignoreCase = true) -> false
                    else -> null
                }
            } else if (components.size == 1) {
                // ensure the final component is a primitive boolean
                return primStr.boolean
            } else {
                return null
            }
        }

        // ensure that all non-leaf components are string-keyed dicts
        if (value is Map<*, *>) {
            // For keyPath "gates/myGate/isOpen", this recurses with [myGate, isOpen] and then with
            // [isOpen].
            val remainder = components.toMutableList().apply { removeFirst() }.toList()

            return (value as? Map<String, JsonElement>)?.let {
                extractComponent(remainder, it)
            }
        }
        // Missing keys, arrays, and components left over after the path is used up all end here as
        // null.
        return null // something's wrong with the input JSON structure
    }

    fun displayDescription(): String = if (value != null) "$name: $value" else "$name: null"
}
