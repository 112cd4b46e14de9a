/*
 * Creates BottomDrawerViewModel instances with the SavedStateHandle supplied through the owner's
 * saved-state registry, and passes along the hide-button callback given here.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class BottomDrawerViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null, private val onHideButtonClicked: () -> Unit) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast is unchecked: a BottomDrawerViewModel is returned whatever modelClass asks for.
        @Suppress("UNCHECKED_CAST")
        return BottomDrawerViewModel(onHideButtonClicked, handle) as T
    }
}
