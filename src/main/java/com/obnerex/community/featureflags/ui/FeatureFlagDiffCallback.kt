package com.obnerex.community.featureflags.ui

import androidx.recyclerview.widget.DiffUtil
import com.obnerex.community.featureflags.FeatureFlag

/**
 * A flag is the same row when its name matches, and unchanged when its value matches too.
 */
object FeatureFlagDiffCallback : DiffUtil.ItemCallback<FeatureFlag>() {
    override fun areItemsTheSame(oldItem: FeatureFlag, newItem: FeatureFlag): Boolean = oldItem.name == newItem.name

    /**
     * Whole-object equality, so any change beyond the name counts as changed content and rebinds
     * the row in place.
     */
    override fun areContentsTheSame(oldItem: FeatureFlag, newItem: FeatureFlag): Boolean = oldItem == newItem
}
