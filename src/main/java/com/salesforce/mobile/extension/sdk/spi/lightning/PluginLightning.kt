/*
 * Lets a plugin report its feature names and navigation event names as string lists.
 */
package com.salesforce.mobile.extension.sdk.spi.lightning

interface PluginLightning {
    fun getFeatures(): List<String>
    fun getNavigationEvents(): List<String>
}
