/*
 * The forced app update feature, which by default carries its fixed name and is enabled.
 */
package com.obnerex.community.feature

data class ForceAppUpdateFeature(
    override val name: FeatureName = FeatureName.ForceAppUpdate,
    override val featureAttributes: FeatureAttributes = FeatureAttributes(enabled = true)
) : Feature
