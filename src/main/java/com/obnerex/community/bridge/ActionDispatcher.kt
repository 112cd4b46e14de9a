/*
 * Checks a bridge call's name against the known Action subclasses, then decodes its JSON payload,
 * and reports the outcome as a DispatchResult instead of throwing.
 */
package com.obnerex.community.bridge

import com.obnerex.community.json.mapper
import kotlinx.serialization.decodeFromString

/**
 * Single boundary where instructions sent from JavaScript get deserialized and discriminated into a Kotlin [Action].
 */
object ActionDispatcher {

    sealed class DispatchResult {
        object InvalidAction : DispatchResult()
        data class InvalidJson(val error: Throwable) : DispatchResult()
        data class Ok(val action: Action) : DispatchResult()
    }

    fun dispatch(
        name: String,
        data: String
    ): DispatchResult {
        // The name only gates the call, because the decoded type comes from the payload's fields.
        Action.findByName(name) ?: return DispatchResult.InvalidAction

        return try {
            val action = mapper.decodeFromString<Action>(data)
            DispatchResult.Ok(action)
        } catch (t: Throwable) {
            // Every decoding failure, including the JSONException raised for unrecognised shapes,
            // becomes InvalidJson.
            DispatchResult.InvalidJson(t)
        }
    }
}
