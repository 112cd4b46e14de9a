/*
 * Encodes a UUID as its canonical hyphenated string and parses that string back when decoding.
 */
package com.obnerex.community.feedback

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UUIDSerializer : KSerializer<UUID> {
    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException, which propagates
     * out of deserialize.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("UUID")

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }
}
