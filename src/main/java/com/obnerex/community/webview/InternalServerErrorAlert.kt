/*
 * Shows a full-screen error dialog over the webview activity and records marker events through the
 * global marker scope it delegates to. Each display first records that the alert appeared, then
 * sizes the dialog to the window's visible area. It then wires an optional reload button that
 * refreshes the user session before reloading the community, and a logout button.
 */
package com.obnerex.community.webview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.marker.setCause

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InternalServerErrorAlert(private val activity: CommunitiesWebviewActivity) : MarkerScope<GlobalMarker> by GlobalServices.markerScope {
    /**
     * Uses the default, so the reload button stays hidden here.
     */
    fun showAlertOnError() {
        activity.launch {
            display()
        }
    }

    /**
     * Switches to the main thread because it reads the window and builds views.
     */
    suspend fun display(showReload: Boolean = false) = withContext(Dispatchers.Main) {
        mark(GlobalMarker.InternalServerErrorAlertDisplayed)
        val displayFrame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(displayFrame)
        val dialog = AlertDialog.Builder(activity, R.style.Community_Safe_AlertDialogFullScreen).apply {
            setView(R.layout.internal_server_error_alert)
        }.show()
        // Root takes the visible frame's size, e.g. a 1080x2100 frame gives a 1080x2100 root; if
        // the view is missing, layout is untouched.
        dialog.findViewById<ViewGroup>(R.id.ise_alert_root)?.let { root ->
            root.layoutParams = root.layoutParams.apply {
                height = displayFrame.height()
                width = displayFrame.width()
            }
        }
        dialog.findViewById<Button>(R.id.ise_alert_reload_button)?.apply {
            setOnClickListener {
                // Refresh completes before the reload; the dialog is dismissed at once, without
                // waiting for this coroutine.
                activity.launch {
                    mark(GlobalMarker.SessionRefreshMayStart) {
                        setCause(SessionRefreshCause.InternalServerError)
                    }
                    GlobalServices.userManager.refresh()
                    activity.reloadCommunity()
                }
                dialog.dismiss()
            }
            visibility = if (showReload) View.VISIBLE else View.GONE
        }
        dialog.findViewById<Button>(R.id.ise_alert_logout_button)?.run {
            setOnClickListener {
                activity.launch {
                    GlobalServices.userManager.logout(activity, true)
                }
                dialog.dismiss()
            }
        }
    }
}
