package com.obnerex.community.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Notification data parsed from push notification content.
 *
 * @property imageUrl URL to push notification image resource
 */
@Serializable
data class Notification (@SerialName("image") val imageUrl: String)
