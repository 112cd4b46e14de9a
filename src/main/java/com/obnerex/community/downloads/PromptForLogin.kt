/*
 * Asks the user to log in before a download through a cancelable dialog, running the caller's
 * block only when they choose to proceed. Each step launches a marker event on the given coroutine
 * scope without waiting for it. One event is recorded when the prompt appears, a warning on
 * cancel, and a plain mark on proceed.
 */
package com.obnerex.community.downloads

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setErrorReason
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

fun Activity.promptForLogin(
    @StringRes messageResId: Int,
    markerScope: MarkerScope<GlobalMarker> = GlobalServices.markerScope,
    markerCoroutineScope: CoroutineScope = BackgroundScope,
    block: () -> Unit,
) {
    val weakActivity = WeakReference(this)

    markerCoroutineScope.launch {
        markerScope.mark(GlobalMarker.NativeDownloadsPromptedLogin)
    }

    // The dialog is built from the weakly held activity, and the function returns without showing
    // anything if that reference is empty.
    val activity = weakActivity.get() ?: return

    val continueMsg = R.string.download_log_in_proceed

    AlertDialog.Builder(activity).setMessage(messageResId)
        .setCancelable(true)
        .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
            markerCoroutineScope.launch {
                markerScope.markWarn(GlobalMarker.NativeDownloadsStartedLogin) {
                    setErrorReason("UserPressedNoOnDialog")
                }
            }
            dialogInterface.dismiss()
        }
        .setPositiveButton(continueMsg) { dialogInterface, _ ->
            markerCoroutineScope.launch {
                markerScope.mark(GlobalMarker.NativeDownloadsStartedLogin)
            }
            dialogInterface.dismiss()
            // The block runs after dismissal, so the dialog is already gone when it starts.
            block()
        }.create().show()
}
