/*
 * A feature is described by its serialized name and its attributes.
 */
package com.obnerex.community.feature

interface Feature {
    val name: FeatureName
    val featureAttributes: FeatureAttributes
}
