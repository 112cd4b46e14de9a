/*
 * A bottom-sheet dialog that shows a menu passed in through fragment arguments and closes itself
 * when its view model asks. getInstance puts the menu in the arguments bundle and keeps the hide
 * callback in a companion field. onCreate then hands the menu to the view model, and onViewCreated
 * binds the view model and watches for dismissal.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obnerex.community.compat.BundleCompat
import com.obnerex.community.databinding.BottomDrawerMenuBinding

class BottomDrawerMenuFragment : BottomSheetDialogFragment() {

  companion object {
    /**
     * The field is static, so every instance calls the callback stored by the most recent
     * getInstance call.
     */
    private lateinit var onHideButtonClick: () -> Unit

    private fun invokeHideButtonClick() {
      // Does nothing if no callback was ever stored, instead of throwing on the uninitialized
      // lateinit.
      if (::onHideButtonClick.isInitialized) onHideButtonClick()
    }

    fun getInstance(menuItems: ListedMenuItems, onHideButtonClicked: () -> Unit): BottomDrawerMenuFragment {
      val fragment = BottomDrawerMenuFragment()
      BottomDrawerMenuFragment.onHideButtonClick = onHideButtonClicked
      val bundle = Bundle().apply {
        putParcelable("MenuItemsKey", menuItems)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  // The hide callback is read only when invoked, not when the factory is built
  private val bottomDrawerViewModel: BottomDrawerViewModel by viewModels {
    BottomDrawerViewModelFactory(this) { invokeHideButtonClick() }
  }

  private lateinit var bottomDrawerMenuBinding: BottomDrawerMenuBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs on every create, including recreation, and reads the menu back from the arguments. It
    // passes null when there are no arguments.
    bottomDrawerViewModel.saveMenuItemsToSavedStateHandle(
      arguments?.let { BundleCompat.from(it).getParcelable("MenuItemsKey", ListedMenuItems::class.java) }
    )
  }

  private fun observeShouldDismiss() {
    // Observing with the view's lifecycle drops the observer when the view is destroyed. Only a
    // true value dismisses the dialog.
    bottomDrawerViewModel.shouldDismissMenu.observe(viewLifecycleOwner) {
      if (it) {
        dismiss()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    bottomDrawerMenuBinding = BottomDrawerMenuBinding.inflate(inflater, container, false)
    return bottomDrawerMenuBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bottomDrawerMenuBinding.viewModel = bottomDrawerViewModel

    observeShouldDismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val bottomDrawerDialog = BottomSheetDialog(requireContext(), theme)
    // For example, a 2000-pixel-tall display gives a 1200-pixel peek height, and toInt drops any
    // fraction.
    val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
    bottomDrawerDialog.behavior.peekHeight = height
    return bottomDrawerDialog
  }
}
