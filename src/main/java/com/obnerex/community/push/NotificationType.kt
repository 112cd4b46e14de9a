package com.obnerex.community.push

import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sfdcid.SfdcIdSerializer
import kotlinx.serialization.Serializable

/**
 * Values typed as NotificationType are encoded and decoded by NotificationSerializer rather than
 * default sealed-class polymorphism.
 */
@Serializable(with = NotificationSerializer::class)
sealed class NotificationType {
    @Serializable
    data class CustomPush(
        @Serializable(with = SfdcIdSerializer::class)
        val id: SfdcId,
    ) : NotificationType()

    /**
     * A singleton with no fields, so every standard push is the same instance.
     */
    @Serializable
    object StandardPush : NotificationType()
}
