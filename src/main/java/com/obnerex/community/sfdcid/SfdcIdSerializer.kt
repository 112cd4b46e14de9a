/*
 * Encodes SfdcId as a plain string for kotlinx.serialization. deserialize routes text through
 * SfdcId.from, so a 15-character value comes back in 18-character form and an invalid one raises
 * IllegalArgumentException. serialize writes the normalized id.
 */
package com.obnerex.community.sfdcid

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SfdcIdSerializer : KSerializer<SfdcId> {
    override fun deserialize(decoder: Decoder): SfdcId = SfdcId.from(decoder.decodeString())

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("SfdcIdSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SfdcId) {
        encoder.encodeString(value.id)
    }
}
