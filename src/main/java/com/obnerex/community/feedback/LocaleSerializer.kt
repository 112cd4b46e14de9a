/*
 * Writes a Locale as its language tag and builds a Locale back from the decoded string.
 */
package com.obnerex.community.feedback

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class LocaleSerializer : KSerializer<Locale> {

    override fun deserialize(decoder: Decoder): Locale = Locale(decoder.decodeString())

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Locale")

    override fun serialize(encoder: Encoder, value: Locale) {
        // toLanguageTag gives the hyphenated BCP 47 form, for example en-US rather than en_US.
        encoder.encodeString(value.toLanguageTag())
    }

}
