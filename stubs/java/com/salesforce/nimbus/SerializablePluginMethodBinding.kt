// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls.
package com.salesforce.nimbus

import java.lang.reflect.Proxy
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.serializer

/**
 * A [PluginMethodBinding] whose arguments and results travel as JSON (kotlinx.serialization).
 * The page sends the arguments as a JSON array; for a callback parameter the element is the
 * callback's id. Missing trailing arguments are null.
 */
class SerializablePluginMethodBinding<out T>(function: KFunction<T>) : PluginMethodBinding<T>(function) {

    /**
     * Decodes [argsJson], calls the method and returns its result as JSON. Each time a callback
     * is called, [callbackSink] gets the callback id and its arguments as JSON.
     */
    fun invoke(argsJson: String, callbackSink: (callbackId: String, args: List<String>) -> Unit): String {
        val args = try {
            Json.parseToJsonElement(argsJson.ifBlank { "[]" }).jsonArray
        } catch (e: Exception) {
            throw DecodingError("Arguments of $methodName are not a JSON array", e)
        }
        val values = methodParameterTypes.mapIndexed { index, parameter ->
            val element = args.getOrNull(index) ?: JsonNull
            if (parameter.isCallback) {
                val callbackId = (element as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: throw DecodingError("Argument $index of $methodName must be a callback id")
                callback(parameter, callbackId, callbackSink)
            } else {
                decode(parameter.type, element, index)
            }
        }
        return encode(call(values), null)
    }

    private fun decode(type: Type, element: JsonElement, index: Int): Any? =
        if (element is JsonNull) null else try {
            json.decodeFromJsonElement(serializer(type), element)
        } catch (e: Exception) {
            throw DecodingError("Argument $index of $methodName cannot be read as $type", e)
        }

    private fun callback(parameter: MethodParameterType, callbackId: String, sink: (String, List<String>) -> Unit): Any {
        val functionClass = parameter.functionClass!!
        val argumentTypes = parameter.callbackArgumentTypes
        return Proxy.newProxyInstance(functionClass.classLoader, arrayOf(functionClass)) { proxy, method, args ->
            when (method.name) {
                "invoke" -> {
                    sink(callbackId, args.orEmpty().mapIndexed { i, value -> encode(value, argumentTypes.getOrNull(i)) })
                    Unit
                }
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "callback $callbackId of $methodName"
                "getArity" -> argumentTypes.size
                else -> throw UnsupportedOperationException(method.name)
            }
        }
    }

    /** The declared type is tried first (it keeps type arguments), then the value's own class. */
    @Suppress("UNCHECKED_CAST")
    private fun encode(value: Any?, declared: Type?): String {
        if (value == null || value == Unit) return "null"
        val serializer = declared?.let { runCatching { serializer(it) }.getOrNull() }
            ?: runCatching { serializer(value.javaClass) }.getOrElse {
                throw CallbackInvocationError("$methodName: cannot encode ${value.javaClass.name}", it)
            }
        return json.encodeToString(serializer as KSerializer<Any?>, value)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    }
}
