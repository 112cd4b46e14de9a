/*
 * Pairs a flag name with its resolved on/off value, as published in the snapshot list.
 */
package com.obnerex.community.featureflags

data class FeatureFlag(
    val name: String,
    val isEnabled: Boolean
)
