/*
 * Encodes a Long millisecond timestamp as a UTC date-time string at minute precision, while
 * decoding reads a plain Long back rather than parsing that string.
 */
package com.obnerex.community.feedback

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object Iso8601Serializer : KSerializer<Long> {
    /**
     * Seconds and milliseconds are dropped, so a value of 0 formats as 1970-01-01T00:00Z.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US).apply {
        // UTC makes the literal Z suffix in the pattern accurate.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Date")

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(dateFormatter.format(value))
    }

}
