/*
 * Serializable feature identifiers, where ForceAppUpdate is written as "forceAppUpdate" in
 * serialized form.
 */
package com.obnerex.community.feature

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeatureName {
    @SerialName("forceAppUpdate")
    ForceAppUpdate,
}
