/*
 * Defines two string constants, each holding exactly its own name as its value.
 */
package com.salesforce.nimbus.platform

public class EnablementCheckContext {
    public companion object {
        public const val PluginFeatureName: String = "PluginFeatureName"
        public const val PluginTaskName: String = "PluginTaskName"
    }
}
