/*
 * Defines the base that plugins extend: construction takes a PlatformAPI and may throw
 * PluginException, and each plugin exposes a name plus nullable navigation, Lightning and
 * lifecycle handlers left null until assigned.
 */
package com.salesforce.mobile.extension.sdk.spi

import com.salesforce.mobile.extension.sdk.api.PlatformAPI
import com.salesforce.mobile.extension.sdk.spi.exceptions.PluginException
import com.salesforce.mobile.extension.sdk.spi.lifecycle.PluginLifecycle
import com.salesforce.mobile.extension.sdk.spi.lightning.PluginLightning
import com.salesforce.mobile.extension.sdk.spi.navigation.PluginNavigation

abstract class Plugin @Throws(PluginException::class) constructor(val api: PlatformAPI) {
    var pluginNavigation: PluginNavigation? = null
    var pluginLightning: PluginLightning? = null
    var pluginLifecycle: PluginLifecycle? = null

    abstract val name: String
}
