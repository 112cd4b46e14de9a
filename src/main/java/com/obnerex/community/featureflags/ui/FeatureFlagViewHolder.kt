package com.obnerex.community.featureflags.ui

import androidx.recyclerview.widget.RecyclerView
import com.obnerex.community.featureflagsui.databinding.FeatureFlagsItemBinding

/**
 * One row of the feature flag sheet; FeatureFlagsListAdapter binds the flag and view model into it.
 */
class FeatureFlagViewHolder(val binding: FeatureFlagsItemBinding) : RecyclerView.ViewHolder(binding.root)
