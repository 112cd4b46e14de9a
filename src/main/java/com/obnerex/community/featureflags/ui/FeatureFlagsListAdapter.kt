/*
 * Shows FeatureFlag items in a RecyclerView, and FeatureFlagDiffCallback decides which rows change
 * when a new list is submitted. Each row gets its own inflated item binding. Every bind sets the
 * flag, the shared view model and the lifecycle owner on that binding.
 */
package com.obnerex.community.featureflags.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.obnerex.community.featureflags.FeatureFlag
import com.obnerex.community.featureflagsui.databinding.FeatureFlagsItemBinding

class FeatureFlagsListAdapter(
    private val viewModel: FeatureFlagsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<FeatureFlag, FeatureFlagViewHolder>(FeatureFlagDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder {
        val binding = FeatureFlagsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureFlagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, position: Int) {
        holder.binding.featureFlag = getItem(position)
        holder.binding.viewModel = viewModel
        holder.binding.lifecycleOwner = lifecycleOwner
        // Flushing the bindings right away stops a recycled row from briefly showing the previous
        // flag's values.
        holder.binding.executePendingBindings()
    }
}
