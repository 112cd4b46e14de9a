package com.salesforce.nimbus

import org.slf4j.Logger

/**
 * A base implementation of [Binder], to hold common functionality.
 */
abstract class DefaultBinder<JavascriptEngineType, JavascriptSerializedType>(
    override val plugin: Plugin,
    override val pluginName: String,
    val boundMethods: List<PluginMethodBinding<out Any>>)
    : Binder<JavascriptEngineType, JavascriptSerializedType> {

    override var errorHandler: ((error: Error) -> Boolean)? = null
    protected abstract val logger: Logger

    var javascriptRuntime: Runtime<JavascriptEngineType, JavascriptSerializedType>? = null
        protected set

    /**
     * Method invoked when an [Error] occurs in response to a JS-API request from the [Bridge]
     */
    protected fun handleError(message: String? = null, error: Error) {
        // The handler's Boolean result is ignored; the error is logged whether or not a handler is
        // set.
        errorHandler?.invoke(error)
        // Without a message, the error's own message is logged.
        logger.error(message ?: error.message, error)
    }

    /**
     * Built on first use. If two bindings share a method name, the later one's parameter types
     * win.
     */
    protected val parameterTypesByBoundMethod by lazy {
        mutableMapOf<String, List<MethodParameterType>>().also { mutableMap ->
            boundMethods.forEach { mutableMap[it.methodName] = it.methodParameterTypes }
        }
    }
}
