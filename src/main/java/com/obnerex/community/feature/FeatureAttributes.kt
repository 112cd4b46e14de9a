/*
 * These are the serializable attributes of a feature, and the only one is whether it is enabled.
 */
package com.obnerex.community.feature

import kotlinx.serialization.Serializable

@Serializable
data class FeatureAttributes(
    val enabled: Boolean,
)
