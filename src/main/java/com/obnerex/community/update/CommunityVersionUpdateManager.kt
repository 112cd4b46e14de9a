package com.obnerex.community.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.obnerex.community.compat.PackageManagerCompat
import com.obnerex.community.data.Logger
import com.obnerex.community.l10n.R
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.GlobalMarker.ForceUpgradePopup
import com.obnerex.community.marker.GlobalMarker.ForceUpgradePopupAccept
import com.obnerex.community.marker.GlobalMarker.ForceUpgradePopupCancel
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.scopes.InstrumentationScope
import com.obnerex.community.service.PlayPubVersionUpdateService
import com.obnerex.community.service.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class CommunityVersionUpdateManager(
    private val appUpdateManager: AppUpdateManager,
    private val versionUpdateConfigModel: VersionUpdateConfigModel,
    private val updateDialogTimestampHandler: UpdateDialogTimestampHandler,
    private val alertDialogHandler: AlertDialogHandler = AlertDialogHandlerImpl(),
    private val userManager: UserManager,
    private val logger: Logger,
    private val markerScope: MarkerScope<GlobalMarker>
) : VersionUpdateManager, MarkerScope<GlobalMarker> by markerScope, CoroutineScope by InstrumentationScope {
    /**
     * Read once at construction from the shared context; it is the installed version reported in
     * every marker payload.
     */
    private val currentVersionCode: Long =
        PackageManagerCompat.from(PlayPubVersionUpdateService.context)
            .getVersionCode(PlayPubVersionUpdateService.context.packageName, 0)

    override val status: MutableStateFlow<VersionUpdateStatus> =
        MutableStateFlow(VersionUpdateStatus.UNKNOWN)

    override fun checkForUpdate(activity: Activity) {
        if (!versionUpdateConfigModel.enableAppUpdate) {
            logger.i("Skipped checking for app update, enableAppUpdate: false")
            // SKIPPED is set synchronously, while every other outcome of this method arrives later
            // from the Play task callbacks.
            status.value = VersionUpdateStatus.SKIPPED
            return
        }

        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // The app update flow is initiated for IN-APP type updates only when:
            // 1. There is an app update.
            // 2. The installation of update is allowed with appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE).
            // 3. The update is not already downloaded.
            // 4. Update dialog was not already shown within the last day.
            when {
                (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        && appUpdateInfo.installStatus() != InstallStatus.DOWNLOADED
                        && !updateDialogTimestampHandler.dialogShownWithinADay(getUpdateDialogType(appUpdateInfo)).value) -> {
                    triggerUpdateFlow(activity, appUpdateInfo)
                }
                else -> {
                    logger.i(
                        "App update not triggered, updateAvailability: ${appUpdateInfo.updateAvailability()}," +
                                " installStatus: ${appUpdateInfo.installStatus()}"
                    )
                    status.value = VersionUpdateStatus.NOT_AVAILABLE
                }
            }
        }.addOnFailureListener { exception ->
            logger.e("Failed checking for app update with exception: $exception")
            // A failed lookup resets to UNKNOWN instead of a failure state, so observers cannot
            // tell it apart from a check that has not run yet.
            status.value = VersionUpdateStatus.UNKNOWN
        }
    }

    override fun onActivityResult(activity: Activity, resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                logger.e("App update flow cancelled, resultCode: RESULT_CANCELED. Finishing the activity")
                // Cancelling the immediate flow finishes the activity, so a declined update leaves
                // the user with no usable screen; the status is still set afterwards for
                // observers.
                activity.finish()
                status.value = VersionUpdateStatus.CANCELLED
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                logger.e(
                    "App update flow failed either during the user confirmation, the download," +
                            " or the installation. resultCode: RESULT_IN_APP_UPDATE_FAILED"
                )
                status.value = VersionUpdateStatus.FAILED
            }
            else -> {
                logger.i("App update succeeded")
                // Any result code other than cancel or failure counts as success here, including
                // unexpected codes, and restarts the one-day window.
                updateDialogTimestampHandler.updateDialogShownTimeStamp()
                status.value = VersionUpdateStatus.DOWNLOADED
            }
        }
    }

    override fun requestUpdate(activity: Activity) {
        // No failure listener is attached, so a failed lookup leaves the status unchanged and no
        // flow starts.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            startUpdateFlow(activity, appUpdateInfo)
        }
    }

    override fun checkIfAnUpdateNeedToResume(): Boolean {
        var isUpdateNeedToResume = false
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            when {
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    status.value = VersionUpdateStatus.RESUMED
                    isUpdateNeedToResume = true
                }
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                    status.value = VersionUpdateStatus.DOWNLOADED
                }
            }
        }
        // Always false when the Play task has not finished by this point, because the success
        // listener runs later on the main thread; the RESUMED status set inside it is the reliable
        // signal for callers observing the flow.
        return isUpdateNeedToResume
    }

    /**
     * Define the update dialog type based on days pass since its availability.
     * If [VersionUpdateConfigModel.gracePeriod] is negative, it means optional update dialog
     * should be shown in all cases irrespective of update staleness.
     * If update staleness is less than or equal to grace period days then also
     * optional update dialog should be shown.
     */
    private fun getUpdateDialogType(appUpdateInfo: AppUpdateInfo): VersionUpdateDialogType {
        val gracePeriod = versionUpdateConfigModel.gracePeriod
        return when {
            // an optional update dialog should be shown in all cases
            gracePeriod < 0 -> VersionUpdateDialogType.OPTIONAL

            // a required update dialog should be shown in all cases
            gracePeriod == 0 -> VersionUpdateDialogType.REQUIRED

            /* positive grace period, user has till [gracePeriod] number of days,
               till that number of days an optional update dialog should be shown
               and after that a required update dialog should be shown
             */
            else -> {
                // A missing staleness value becomes -1, which is always within a positive grace
                // period, so an update with unknown age gets the optional dialog. Example:
                // gracePeriod 3 with staleness 3 is OPTIONAL, staleness 4 is REQUIRED.
                val updateElapsedDays: Int = appUpdateInfo.clientVersionStalenessDays() ?: -1
                if (updateElapsedDays <= gracePeriod) VersionUpdateDialogType.OPTIONAL
                else VersionUpdateDialogType.REQUIRED
            }
        }
    }

    /**
     * Triggers the in-app app update flow, based on [versionUpdateConfigModel.gracePeriod] it decides to show an optional
     * or non dismissible blocking dialog to the user, after user confirmation it starts the [AppUpdateType.IMMEDIATE]
     * app update flow.
     */
    private fun triggerUpdateFlow(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        when (getUpdateDialogType(appUpdateInfo)) {
            // Show non-dismissible app update dialog
            VersionUpdateDialogType.REQUIRED -> {
                showNonDismissibleUpdateDialog(activity, appUpdateInfo)

                // Recorded right after the dialog is shown rather than on a button press, so
                // leaving the app without tapping still counts toward the one-day limit.
                updateDialogTimestampHandler.updateDialogShownTimeStamp()
            }
            // Show dismissible app update dialog
            VersionUpdateDialogType.OPTIONAL -> {
                showDismissibleUpdateDialog(activity, appUpdateInfo)

                // The timestamp is updated when the dialog is shown, not when the user decides
                updateDialogTimestampHandler.updateDialogShownTimeStamp()
            }
            else -> {
                // do-nothing
            }
        }
    }

    /**
     * Shows a dismissible update dialog to the user. On accepting the option to update now,
     * starts the update flow from the store and on clicking cancel dismiss the dialog.
     */
    private fun showDismissibleUpdateDialog(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        val title = activity.getString(R.string.dismissible_app_update_dialog_title)
        val message = activity.getString(R.string.dismissible_app_update_dialog_message)
        val posButton = activity.getString(R.string.dismissible_app_update_positive_button_text)
        val negButton = activity.getString(R.string.dismissible_app_update_negative_button_text)

        alertDialogHandler.show(
            activity,
            DialogData(title, message, posButton, negButton),
            { dialog, _ ->
                dialog.dismiss()
                startUpdateFlow(activity, appUpdateInfo)
                fireMarker(ForceUpgradePopupAccept, appUpdateInfo = appUpdateInfo)
            },
            { dialog, _ ->
                dialog.dismiss()
                status.value = VersionUpdateStatus.DEFERRED
                fireMarker(ForceUpgradePopupCancel, appUpdateInfo = appUpdateInfo)
            }
        )

        // Set after show() returns, so a listener that fires synchronously would have its DEFERRED
        // or STARTED overwritten by this value.
        status.value = VersionUpdateStatus.DISMISSIBLE_DIALOG_SHOWN
        fireMarker(ForceUpgradePopup, appUpdateInfo = appUpdateInfo)
    }

    private fun showNonDismissibleUpdateDialog(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        // The title reuses the dismissible dialog's string, and only one button is given, so the
        // user cannot decline without the flow starting.
        val title = activity.getString(R.string.dismissible_app_update_dialog_title)
        val message = activity.getString(R.string.non_dismissible_app_update_dialog_message)
        val posButton = activity.getString(R.string.non_dismissible_app_update_positive_button_text)
        alertDialogHandler.show(
            activity,
            DialogData(
                title = title,
                message = message,
                positiveButtonText = posButton,
                isCancellable = false
            ),
            { _, _ ->
                startUpdateFlow(activity, appUpdateInfo)
                fireMarker(ForceUpgradePopupAccept, true, appUpdateInfo)
            }
        )
        // Unlike the dismissible dialog, the marker fires before the status is set; each marker
        // runs in its own coroutine, so ordering relative to status observers is not guaranteed
        // either way.
        fireMarker(ForceUpgradePopup, true, appUpdateInfo)
        status.value = VersionUpdateStatus.NON_DISMISSIBLE_DIALOG_SHOWN
    }

    private fun startUpdateFlow(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            activity,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
            67892
        )
        // STARTED is set as soon as the flow is requested, before any result from Play; the final
        // state arrives later through onActivityResult.
        status.value = VersionUpdateStatus.STARTED
    }


    private fun fireMarker(
        type: GlobalMarker,
        isForced: Boolean = false,
        appUpdateInfo: AppUpdateInfo
    ): Job {
        // Fire-and-forget on InstrumentationScope; the returned Job is never awaited by callers
        // here, so marker payload building never blocks the dialog.
        return launch { mark(type) {
            getAppUpdatePayload(type, isForced, appUpdateInfo, userManager, currentVersionCode)
        }
        }
    }
}
