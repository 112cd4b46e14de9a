/*
 * Shows the flag list in a bottom sheet. Each list the view model's featureFlags LiveData emits is
 * passed to a FeatureFlagsListAdapter, which binds every row to the same view model. onCreateView
 * inflates the screen binding, onViewCreated connects the adapter, view model and lifecycle owner
 * to it, and onCreateDialog sets how tall the sheet first opens.
 */
package com.obnerex.community.featureflags.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obnerex.community.featureflagsui.databinding.FeatureFlagsScreenBinding

class FeatureFlagsFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FeatureFlagsScreenBinding
    private val viewModel: FeatureFlagsViewModel by viewModels()

    companion object {
        fun newInstance(): FeatureFlagsFragment = FeatureFlagsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FeatureFlagsScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = FeatureFlagsListAdapter(viewModel, viewLifecycleOwner)

        binding.viewModel = viewModel
        binding.featureFlags.adapter = adapter
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.featureFlags.observe(this) {
            adapter.submitList(it)
        }

        // Applies the bindings now instead of on the next frame, so the first layout already has
        // the view model and adapter set.
        binding.executePendingBindings()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The peek height is 60% of the screen height, so a 2000 px tall display first shows a
        // 1200 px sheet.
        val peekHeight = (resources.displayMetrics.heightPixels * 0.6).toInt()
        dialog.behavior.peekHeight = peekHeight

        return dialog
    }
}
