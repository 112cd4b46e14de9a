/*
 * Shows a long-duration snackbar anchored to the given coordinator layout, telling the user in a
 * localized message that their download has started.
 */
package com.obnerex.community.downloads

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.obnerex.community.l10n.R

fun notifyDownloadStarted(coordinatorLayout: CoordinatorLayout) {
    val message = coordinatorLayout.context.getString(R.string.downloadStarted)
    Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
}
