/*
 * Decodes push content JSON and returns its embedded Payload.
 */
package com.obnerex.community.push

import com.obnerex.community.json.mapper
import kotlinx.serialization.decodeFromString

/**
 * Decoding errors are not caught here.
 */
internal fun parsePayload(contentJson: String): Payload {
    return mapper.decodeFromString<Content>(contentJson).payload
}
