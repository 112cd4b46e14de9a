package com.obnerex.community.bridge

import com.obnerex.community.json.mapper
import kotlinx.serialization.builtins.serializer

object BridgeJsonConverter : JsonConverter {
    /**
     * Ok values go through toString() and are encoded as a JSON string; errors are encoded as a
     * BridgeError object.
     */
    override fun <T> convert(result: Result<T>): String = when(result) {
        is Result.Ok -> mapper.encodeToString(
            String.serializer(),
            result.value
                .toString()
        )
        is Result.Error -> mapper.encodeToString(
            BridgeError.serializer(),
            BridgeError(result.error)
        )
    }
}
