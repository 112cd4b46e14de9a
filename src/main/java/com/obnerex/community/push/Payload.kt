/*
 * Models a push notification's decoded content, mapping short JSON keys such as oid, uid and sid
 * onto readable property names. The three ID fields decode through SfdcIdSerializer and the
 * notification type through NotificationSerializer.
 */
package com.obnerex.community.push

import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sfdcid.SfdcIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only nid and targetPageRef may be absent from the JSON, since they default to null; every other
 * key must be present for decoding to succeed.
 */
@Serializable
internal data class Payload(
    @SerialName("oid")
    @Serializable(with = SfdcIdSerializer::class)
    val orgId: SfdcId,

    @SerialName("uid")
    @Serializable(with = SfdcIdSerializer::class)
    val userId: SfdcId,

    @SerialName("sid")
    @Serializable(with = SfdcIdSerializer::class)
    val sourceId: SfdcId,

    @SerialName("nid")
    val notificationId: String? = null,

    @SerialName("alertTitle")
    val title: String,

    @SerialName("alertBody")
    val body: String,

    @SerialName("timestamp")
    val timestamp: Long,

    @SerialName("notifType")
    @Serializable(with = NotificationSerializer::class)
    val notificationType: NotificationType,

    @SerialName("targetPageRef")
    val targetPageRef: String? = null,
)
