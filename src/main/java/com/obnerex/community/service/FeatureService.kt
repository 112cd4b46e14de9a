/*
 * Exposes a list of Feature entries for callers to read.
 */
package com.obnerex.community.service

import com.obnerex.community.feature.Feature

interface FeatureService {
    val features: List<Feature>
}
