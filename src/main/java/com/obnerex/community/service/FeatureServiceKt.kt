/*
 * Builds a name-to-attributes map from a feature list for lookup by FeatureName.
 */
@file:JvmName("FeatureServiceKt")

package com.obnerex.community.service

import com.obnerex.community.feature.Feature
import com.obnerex.community.feature.FeatureAttributes
import com.obnerex.community.feature.FeatureName

/**
 * With duplicate names, the last feature wins.
 */
fun List<Feature>.toFeatureMap(): Map<FeatureName, FeatureAttributes> =
    associate { it.name to it.featureAttributes }
