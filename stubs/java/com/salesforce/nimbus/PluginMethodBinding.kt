// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls.
package com.salesforce.nimbus

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KFunction

/**
 * One method of a [Plugin] that a page may call, given as a bound reference (`::method`).
 * The Java method behind it is looked up by name and arity on the bound plug-in, so no Kotlin
 * reflection library is needed.
 */
abstract class PluginMethodBinding<out T>(val function: KFunction<T>) {
    val methodName: String = function.name

    private val receiver: Any? = (function as? CallableReference)?.boundReceiver

    private val method: Method by lazy {
        val arity = (function as FunctionBase<*>).arity
        val owner = receiver?.javaClass ?: throw IllegalArgumentException("$methodName is not bound to a plugin")
        owner.methods.firstOrNull {
            it.name == methodName && it.parameterCount == arity && !it.isBridge && !it.isSynthetic
        } ?: throw IllegalArgumentException("No method $methodName/$arity on ${owner.name}")
    }

    val methodParameterTypes: List<MethodParameterType> by lazy {
        method.genericParameterTypes.map { MethodParameterType(it) }
    }

    /** Calls the method on its plug-in; an exception it throws comes out unwrapped. */
    @Suppress("UNCHECKED_CAST")
    fun call(args: List<Any?>): T = try {
        method.invoke(receiver, *args.toTypedArray()) as T
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
