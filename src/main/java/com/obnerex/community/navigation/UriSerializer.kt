/*
 * Serializes java.net.URI as its string form and reads it back with URI.create, which throws
 * IllegalArgumentException on malformed text.
 */
package com.obnerex.community.navigation

import java.net.URI

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UriSerializer : KSerializer<URI> {
    /**
     * A new class descriptor named "URI" is built on every read of this property.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("URI")

    override fun deserialize(decoder: Decoder): URI = URI.create(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())
}
