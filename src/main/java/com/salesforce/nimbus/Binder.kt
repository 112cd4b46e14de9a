package com.salesforce.nimbus

/**
 * An interface used to interpret and service requests from a [Bridge] back to a [Plugin].
 * The [Binder] also handles the initial registration and de-registration
 * to/from the [Bridge].
 * @param JavascriptEngineType: the type of the associated JavaScript engine (e.g. V8, JavaScriptCore)
 * @param JavascriptSerializedType: the type of the serialized data used between the JavaScript Engine and the Bridge (e.g. String)
 */
interface Binder<JavascriptEngineType, JavascriptSerializedType> : ErrorReporting {
    /**
     * A reference to the [Plugin] for interpreting and servicing requests
     * from the [Bridge]
     */
    val plugin: Plugin

    /**
     * The package name of the [Plugin]
     */
    val pluginName: String

    /**
     * Method to invoked by Nimbus when the JS engine has loaded this plugin
     * @param jsRuntime a reference to the initialized JS engine running the API
     */
    fun bind(jsRuntime: Runtime<JavascriptEngineType, JavascriptSerializedType>)

    /**
     * Method to invoked by Nimbus when the JS engine is removing this plugin
     * @param jsRuntime a reference to the initialized JS engine running the API
     */
    fun unbind(jsRuntime: Runtime<JavascriptEngineType, JavascriptSerializedType>)

    /**
     * Performs custom clean up before [Bridge.detach] destroys the plugin.
     */
    fun releaseObjects() {}
}
