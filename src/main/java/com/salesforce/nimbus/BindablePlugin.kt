package com.salesforce.nimbus

/**
 * An extension to [Plugin] that provides a means of exposing public methods to the [Bridge]
 *
 */
interface BindablePlugin : Plugin {
    /** A listing of exposed methods for the [Plugin] */
    val boundMethods: List<PluginMethodBinding<Any>>

    /** The package name of the [Plugin] */
    val pluginName: String
}
