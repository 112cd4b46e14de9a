/*
 * Converts between a notification ID string and a NotificationType: deserialize reads a single
 * string and picks the variant by its prefix, while serialize writes the value's toString form.
 */
package com.obnerex.community.push

import com.obnerex.community.sfdcid.SfdcId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [NotificationType].
 *
 * Deserializes notification IDs starting with 0ML into [NotificationType.CustomPush] and any other
 * unknown ID to [NotificationType.StandardPush].
 */
object NotificationSerializer : KSerializer<NotificationType> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("NotificationSerializer")

    override fun serialize(encoder: Encoder, value: NotificationType) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): NotificationType {
        val json = decoder.decodeString()

        // The prefix test ignores case, so an ID starting with "0ml" also becomes CustomPush, and
        // the whole string, prefix included, is passed to SfdcId.from.
        if (json.startsWith("0ML", true)) {
            return NotificationType.CustomPush(SfdcId.from(json))
        }

        return NotificationType.StandardPush
    }
}
