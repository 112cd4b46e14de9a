/*
 * Handles clicks on the top app bar menu. The open-in-browser item reads the view model's current
 * state and, only when it is Success, starts a VIEW intent for the stored location so another app
 * can open the page.
 */
package com.obnerex.community.sharedcookie

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.obnerex.community.R

class SharedCookieMenuItemClickListener(
    private val context: Context,
    private val viewModel: SharedCookieViewModel
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.openInBrowser -> {
                onShareInBrowser()
                true
            }
            else -> false
        }
    }

    private fun onShareInBrowser() {
        val state = viewModel.state.value

        // If the state is Load or has never been set, the click is still consumed but nothing
        // opens.
        if(state is SharedCookieState.Success) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(state.location))
            context.startActivity(browserIntent)
        }
    }
}
