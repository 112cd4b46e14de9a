/*
 * Shows a fixed list of drawer menu items in a RecyclerView, one row per item. Each row binding is
 * given the shared view model once, when it is inflated. Binding a position then only hands that
 * row's item to its view holder.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obnerex.community.databinding.BottomDrawerMenuItemBinding

class BottomDrawerMenuItemAdapter(
    private val menuItems: List<BottomDrawerMenuItem>,
    private val bottomDrawerViewModel: BottomDrawerViewModel
) : RecyclerView.Adapter<MenuItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val binding = BottomDrawerMenuItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also { binding ->
            binding.viewModel = bottomDrawerViewModel
        }
        return MenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so the position indexes menuItems
        // directly.
        holder.bind(menuItems[position])
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }
}
