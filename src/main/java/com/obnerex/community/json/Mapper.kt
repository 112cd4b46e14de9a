package com.obnerex.community.json

import kotlinx.serialization.json.Json

/**
 * The one JSON reader and writer of the app: unknown keys are skipped, so newer server payloads
 * still decode, and default values are written out.
 */
val mapper: Json = Json {
    ignoreUnknownKeys = true
    // Without this, properties equal to their defaults would be left out of the output.
    encodeDefaults = true
}
