/*
 * Holds one inflated row binding and points it at a menu item whenever the adapter binds a
 * position.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import androidx.recyclerview.widget.RecyclerView

import com.obnerex.community.databinding.BottomDrawerMenuItemBinding

class MenuItemViewHolder(private val bottomDrawerMenuItemBinding: BottomDrawerMenuItemBinding) :
    RecyclerView.ViewHolder(
        bottomDrawerMenuItemBinding.root
    ) {
    fun bind(menuItem: BottomDrawerMenuItem) {
        bottomDrawerMenuItemBinding.apply {
            this.menuItem = menuItem
            // Applies the new item right away, so a reused row is not drawn with the previous
            // item's values.
            executePendingBindings()
        }
    }
}
