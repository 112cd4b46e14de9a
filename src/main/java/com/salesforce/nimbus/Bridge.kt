package com.salesforce.nimbus

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A [Bridge] is responsible for:
 *   1. Intercepting JS callbacks, which are passed through from the JS runtime to NativeMobile as a (Int/String/[EncodedType]) index
 *   2. Using that index to identify the proxy under the centralized collator and submitting the request to the [Plugin]
 *   3. Invoking the callback at the JS layer by evaluating internal JS code that handles the reply
 */
interface Bridge<JavascriptEngine, EncodedType> : ErrorReporting {

    /**
     * Detach all plugins from the Bridge.
     */
    fun detach()

    /**
     * Binders accumulate in the order the bind overloads are called. If attach gets no executor,
     * each call creates a new single-thread executor.
     */
    abstract class Builder<JavascriptEngine, EncodedType, BridgeType : Bridge<JavascriptEngine, EncodedType>> {
        // Protected so subclasses can use the collected binders when building the bridge in
        // attach.
        protected val builderBinders: MutableList<Binder<JavascriptEngine, EncodedType>> = mutableListOf()

        // Subclasses turn a plugin into a binder for their engine type.
        abstract fun createBinder(bindablePlugin: BindablePlugin): Binder<JavascriptEngine, EncodedType>

        /**
         * Binds [Plugin]s before the JavaScript runtime has loaded.
         * The plugins are bound just-in-time to the bridge upon loading of the JavaScript runtime
         * @param bindablePlugin an instance of a plugin to be attached
         */
        fun bind(bindablePlugin: BindablePlugin): Builder<JavascriptEngine, EncodedType, BridgeType> {
            // The binder is created right away, at bind time, not when attach runs.
            builderBinders.add(createBinder(bindablePlugin))
            // Returns this so bind calls can be chained.
            return this
        }

        /**
         * Binds [Plugin]s before the JavaScript runtime has loaded.
         * The plugins are bound right after creation of the bridge's JavaScript runtime. They
         * do not have access to [Plugin.onLoad] or [Plugin.onUnload]
         * @param binder an instance of a binder to attach to the bridge
         */
        fun bind(binder: Binder<JavascriptEngine, EncodedType>): Builder<JavascriptEngine, EncodedType, BridgeType> {
            builderBinders.add(binder)
            return this
        }

        /**
         * Binds [Plugin]s before the JavaScript runtime has loaded.
         * This overload is provided for convenience in case function calls
         * return a type-specific instance of a [Binder]
         * @param builder a function returning an instance of a binder to attach to the bridge
         */
        fun bind(builder: () -> Binder<JavascriptEngine, EncodedType>): Builder<JavascriptEngine, EncodedType, BridgeType> {
            // The factory runs once, immediately, at bind time; its binder is stored like any
            // other.
            builderBinders.add(builder())
            return this
        }

        /**
         * Attaches the provided [JavascriptEngine] to the [Bridge]
         * @param javascriptEngine a reference to the JavaScript runtime
         * @param executorService an executor for scheduling function calls
         * @param providedErrorHandler an optional callback to handle [Error]s during script loading and plugin registration
         */
        abstract fun attach(
            javascriptEngine: JavascriptEngine,
            executorService: ExecutorService = Executors.newSingleThreadExecutor(),
            providedErrorHandler: ((error: Error) -> Boolean)? = null
        ): BridgeType
    }
}
