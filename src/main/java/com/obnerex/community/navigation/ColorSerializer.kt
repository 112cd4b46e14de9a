/*
 * Reads color strings into Android packed int colors for kotlinx deserialization; serializing
 * writes nothing.
 */
package com.obnerex.community.navigation

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Color")

    override fun serialize(encoder: Encoder, value: Int) = Unit

    override fun deserialize(decoder: Decoder): Int {
        // parseColor accepts forms like "#FF0000" (opaque red) and throws IllegalArgumentException
        // for unknown strings, which fails decoding.
        return Color.parseColor(decoder.decodeString())
    }
}
