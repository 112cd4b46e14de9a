// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls.
package com.salesforce.nimbus

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The declared type of one parameter of a bound method. A parameter of a Kotlin function type is
 * a callback: the page passes a callback id for it, and the arguments it is called with go back to
 * the page.
 */
class MethodParameterType(val type: Type) {
    private val rawClass: Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }

    val isCallback: Boolean = rawClass != null && Function::class.java.isAssignableFrom(rawClass)

    val functionClass: Class<*>? get() = rawClass?.takeIf { isCallback }

    /** The declared types of a callback's arguments (its last type argument is the result). */
    val callbackArgumentTypes: List<Type>
        get() = ((type as? ParameterizedType)?.actualTypeArguments?.dropLast(1) ?: emptyList()).map {
            if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds.first() else it
        }
}
