/*
 * Handles the Android POST_NOTIFICATIONS runtime permission, sending its grant, denial, rationale
 * and skip outcomes to MainViewModel UI calls. The base class runs the request flow and calls
 * these hooks. PostNotificationConnectedAppSetting supplies the disclosure and can suppress both
 * it and the denial handling.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.model.MainViewModel
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.model.User
import com.obnerex.community.permissions.PermissionCodes.Companion.PERMISSIONS_REQUEST_CODE_POST_NOTIFICATIONS
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.salesforce.obnerex.facade.api.UserPermissionCompat

import kotlinx.coroutines.launch

class PostNotificationsPermission(
    private val viewModel: MainViewModel
) : BaseStandardPermission(), RequestablePermission {

    override fun code(): Int = PERMISSIONS_REQUEST_CODE_POST_NOTIFICATIONS
    override fun name(): List<String> = listOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * No UserPermissionCompat value is tied to this permission.
     */
    override fun facadeType(): UserPermissionCompat? = null
    override val displayName: Int = R.string.push_notification_permission
    private val connectedSetting = PostNotificationConnectedAppSetting()

    override fun onAllPermissionsGranted(isDialog: Boolean) {
        super.onAllPermissionsGranted(isDialog)
        // True means the user just granted it in the dialog; false means it was already held.
        if (isDialog) {
            GlobalServices.logger.i("${Manifest.permission.POST_NOTIFICATIONS} granted. Push notifications should be visible.")
            viewModel.showPostNotificationsGrantedUi()
        } else {
            viewModel.alreadyGrantedPostNotifications()
            GlobalServices.logger.i("${Manifest.permission.POST_NOTIFICATIONS} is already granted.")
        }
        // Runs in both branches, so every grant ends with push enabled.
        viewModel.enableMarketingCloudPush()
    }

    override fun onShouldShowRequestPermissionRationale() {
        GlobalServices.logger.i("Rationale for ${Manifest.permission.POST_NOTIFICATIONS} should be shown.")
        viewModel.showPostNotificationsRationale()
    }

    override fun onPermissionDenied(isDialog: Boolean, activity: Activity) {
        // When the setting disables notifications, the base denial handling and the denied UI are
        // both skipped, and only a log line is written.
        if (!connectedSetting.postNotificationDisabled()) {
            super.onPermissionDenied(isDialog, activity)
            GlobalServices.logger.i("${Manifest.permission.POST_NOTIFICATIONS} denied. Push notifications will not be visible. The user will need to manually enable notifications in app info.")
            viewModel.showPostNotificationsDeniedUi()
        } else {
            GlobalServices.logger.i("Post notifications are disabled through connected settings")
        }
    }

    /**
     * Skipping shows the same denied UI as a denial, but runs the base skip logic.
     */
    override fun skipPermission(activity: FragmentActivity) {
        super.skipPermission(activity)
        viewModel.showPostNotificationsDeniedUi()
    }

    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        return connectedSetting.getDisclosureInfo(context,this)
   }

    @Suppress("DEPRECATION")
    override fun requestPermission(activity: Activity) {
        // Guests get the disclosure right away unless every push registration waits for a contact key
        val communityActivity = activity as CommunitiesWebviewActivity
        // The cast above throws if the activity is not a CommunitiesWebviewActivity.
        communityActivity.launch {
            val user = GlobalServices.userManager.user
            if (user is User.Guest) {
                val push =
                    GlobalServices.facade.marketingCloudPushes
                // any on an empty push list is false, so nothing is shown then; one entry without
                // delayed registration is enough, and the disclosure still needs needsGrant to
                // return true.
                this@launch.takeIf { push.any { !it.delayRegistrationUntilContactKeyIsSet } }?.run {
                    if (this@PostNotificationsPermission.needsGrant(activity as FragmentActivity)) {
                        GlobalServices.prominentDisclosureManager.showDisclosureFor(this@PostNotificationsPermission)
                    }
                }
            }
        }
    }
}
