/*
 * Status result: Ok sets ok true, and Error, carrying a typed value, sets it false.
 */
package com.obnerex.community.interfaces

internal sealed class JsonStatusResult(val ok: Boolean) {
    object Ok : JsonStatusResult(true)
    data class Error<T>(val errorType: T) : JsonStatusResult(false)
}
