package com.obnerex.community.service

import com.obnerex.community.feature.Feature
import com.obnerex.community.feature.ForceAppUpdateFeature

/**
 * The features the Play Pub app ships with.
 */
object PlayPubFeatureService : FeatureService {
    /**
     * Built once with the object, so every reader shares the same feature instance.
     */
    override val features: List<Feature> = listOf(ForceAppUpdateFeature())
}
