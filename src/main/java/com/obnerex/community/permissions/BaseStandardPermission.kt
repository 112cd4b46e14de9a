/*
 * Gives runtime permissions a shared grant-and-result flow. grant checks each name() against what
 * is already held, and then either finishes at once or shows a prominent disclosure and saves the
 * completion callback. That saved callback, permCheckCompletion, is the state shared across calls:
 * onResult and skipPermission invoke it, so grant must run first or they call the default no-op
 * lambda. onResult acts only on its own code() and routes to overridable grant or denial hooks,
 * and the default denial hook offers a dialog leading to the app's system settings page.
 */
package com.obnerex.community.permissions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.update.AlertDialogHandler
import com.obnerex.community.update.AlertDialogHandlerImpl
import com.obnerex.community.update.DialogData

abstract class BaseStandardPermission: StandardPermission {

    /**
     * Holds the completion callback stored by grant; it starts as a no-op, so completing before
     * grant has run does nothing.
     */
    protected var permCheckCompletion: () -> Unit = {}

    abstract fun onShouldShowRequestPermissionRationale()

    override fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity) {
        with(requestCode) {
            if (this == code()) {

                // A single denied entry counts as refusal of the whole group, e.g. [GRANTED,
                // DENIED] takes the denial branch.
                val denied = grantResults.any {
                    it == PackageManager.PERMISSION_DENIED
                }

                // An empty result array also takes the denial branch.
                if (grantResults.isNotEmpty() && !denied) {

                    // No entry is DENIED here, so this is true only for a value that is neither
                    // GRANTED nor DENIED; the flow then completes without calling the grant hook.
                    val neverAsk = grantResults.any {
                        it != PackageManager.PERMISSION_GRANTED
                    }

                    if (neverAsk) {
                        permCheckCompletion()
                    } else {
                        onAllPermissionsGranted(true)
                        permCheckCompletion()
                    }
                } else {
                    onPermissionDenied(true, activity)
                    permCheckCompletion()
                }
            }
        }
    }

    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit
    ) {
        // Becomes true once any listed permission is missing, so every member of a group must be
        // held to skip the disclosure.
        var permNotGranted = false

        name().forEach {
            if (ContextCompat.checkSelfPermission(ctx, it)
                != PackageManager.PERMISSION_GRANTED
                && !permNotGranted
            ) {
                permNotGranted = true
            }
        }

        if (permNotGranted) {
            prominentDisclosureManager.showDisclosureFor(this)
            // The callback is stored rather than run, so completion waits for onResult or
            // skipPermission.
            this.permCheckCompletion = invokeOnFlowComplete
        } else {
            // When all are already held, the grant handler runs with isDialog = false and the
            // flow completes at once.
            onAllPermissionsGranted(false)
            invokeOnFlowComplete()
        }
    }

    /**
     * Finishes the pending flow with the stored callback and calls neither hook.
     */
    override fun skipPermission(activity: FragmentActivity) {
        permCheckCompletion()
    }

    /**
     * Does nothing by default; isDialog is true after a request result and false when everything
     * was already held.
     */
    open fun onAllPermissionsGranted(isDialog: Boolean) {}

    /**
     * Shows a dismissible dialog naming displayName that can send the user to this app's details
     * page in system settings; isDialog is not read here.
     */
    open fun onPermissionDenied(isDialog: Boolean, activity: Activity) {
        val dialogHandler: AlertDialogHandler = AlertDialogHandlerImpl()
        val permissionContent = activity.getString(displayName)

        val clickPositive =
            { dialog: DialogInterface, _: Int ->
                try {
                    // Any failure to start the settings activity is logged as a warning, and the
                    // dialog is still dismissed afterwards.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    // The package-scheme URI with this app's package name selects this app's own
                    // details screen.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (t: Throwable) {
                    GlobalServices.logger.w("Cannot open app settings due to the following exception: $t")
                }
                dialog.dismiss()
            }

        val clickNegative =
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }

        dialogHandler.show(
            activity,
            DialogData(
                title = activity.getString(R.string.dismissible_redirect_to_app_settings_title),
                message = activity.getString(
                    R.string.dismissible_redirect_to_app_settings_content,
                    permissionContent
                ),
                positiveButtonText = activity.getString(R.string.dismissible_redirect_to_app_settings_open_settings),
                negativeButtonText = activity.getString(R.string.dismissible_redirect_to_app_settings_cancel)
            ),
            positiveButtonClick = clickPositive,
            negativeButtonClick = clickNegative
        )
    }

}
