/*
 * Serializes a string field as Base64 text: encoding turns the string's bytes into Base64, and
 * decoding turns Base64 back into the string.
 */
package com.obnerex.community.feedback

import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object Base64Serializer: KSerializer<String> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Base64String")

    override fun serialize(encoder: Encoder, value: String) {
        // Base64.DEFAULT pads the output and wraps long output with line breaks, so the encoded
        // text may contain newlines.
        val rawValue = Base64.encodeToString(value.toByteArray(), Base64.DEFAULT)

        encoder.encodeString(rawValue)
    }

    override fun deserialize(decoder: Decoder): String {
        val encodedValue = decoder.decodeString().toByteArray()
        // Malformed Base64 makes decode throw IllegalArgumentException.
        val decodedData = Base64.decode(encodedValue, Base64.DEFAULT)

        // Both directions use UTF-8, so any string round-trips unchanged.
        return String(decodedData)
    }
}
