/*
 * Keeps the drawer's menu items in saved state and routes item clicks.
 * saveMenuItemsToSavedStateHandle stores the list under MENU_ITEMS_KEY, and itemsAdapter reads it
 * back. Each click runs a handler and then posts whether the menu should close.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.obnerex.community.sdk.DevAction

class BottomDrawerViewModel(
    private val onHideButtonClicked: () -> Unit,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _shouldDismissMenu = MutableLiveData<Boolean>()
    val shouldDismissMenu: LiveData<Boolean>
        get() = _shouldDismissMenu

    /**
     * Each read builds a new adapter from the list stored at that moment. If nothing is stored,
     * the list is empty.
     */
    val itemsAdapter: BottomDrawerMenuItemAdapter
        get() = BottomDrawerMenuItemAdapter(
            (savedStateHandle.get<ListedMenuItems>(MENU_ITEMS_KEY) ?: ListedMenuItems()).items,
            this
        )

    fun onItemClick(menuItem: BottomDrawerMenuItem) {
        when (menuItem.devAction) {
            // The hide action runs the constructor's callback instead of the item's own handler.
            DevAction.HideButtonForThisSession -> onHideButtonClicked()
            else -> menuItem.onClick.onSelected()
        }
        // This is set after the handler runs, and setting value must happen on the main thread.
        _shouldDismissMenu.value = menuItem.devAction.shouldDismissMenu
    }

    fun saveMenuItemsToSavedStateHandle(listedMenuItems: ListedMenuItems?) {
        savedStateHandle[MENU_ITEMS_KEY] = listedMenuItems
    }
}
