/*
 * Decides whether an admin setting turns off post notifications, and builds the prominent
 * disclosure for that permission. For logged-in users, getDisclosureInfo asks
 * postNotificationDisabled, which searches DISABLE_POST_NOTIFICATION case-insensitively in
 * settings fetched from the network, with cached admin prefs as the fallback. A disabled setting
 * yields no disclosure.
 */
package com.obnerex.community.permissions

import android.content.Context

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.model.User
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.obnerex.community.sdk.CaselessMapSearch
import com.salesforce.androidsdk.accounts.UserAccount

import java.util.EnumSet

class PostNotificationConnectedAppSetting {

    companion object {
        const val DISABLE_POST_NOTIFICATION = "DISABLE_POST_NOTIFICATION"
    }

    /**
     * Guests always get null, so they are never treated as disabled.
     */
    private fun isPostNotificationDisabledInConnectedSettings() : String? {
        return when (val user = GlobalServices.userManager.user) {
            is User.Guest -> null
            is User.LoggedIn -> {
                CaselessMapSearch(getConnectedSettings()).search(DISABLE_POST_NOTIFICATION)
            }
        }
    }

    private fun getConnectedSettings() : Map<String, String> {
        val user = GlobalServices.userManager.user

        if (user is User.LoggedIn) {
            // A non-empty network result wins; an empty map or any thrown error falls through to
            // the cached prefs for the user's account.
            try {
                GlobalServices.connectedAppSettings.retrieveNetworkSettings(GlobalServices.userManager.restClient)
                    .takeIf { it.isNotEmpty() }
                    ?.let { return it }
            } catch (t: Throwable) {
                GlobalServices.logger.i("Issue retrieving settings defaulting to cached values")
            }
        }

        return GlobalServices.sdkManager.adminSettingsManager.getPrefs(
            UserAccount(user.bundle)
        )
    }

    /**
     * Kotlin's String?.toBoolean is true only for "true" in any letter case, so null, "false" or
     * "1" all mean not disabled.
     */
    fun postNotificationDisabled(): Boolean = isPostNotificationDisabledInConnectedSettings().toBoolean()

    fun getDisclosureInfo(
        context: Context,
        permission: Permission
    ) : List<DisclosureInfo> {
        // An error while reading settings is only logged, and the disclosure is still returned.
        try {
            if (postNotificationDisabled()) {
                GlobalServices.logger.i("Returning empty list as post notifications are disabled")
                return emptyList()
            }
        } catch (t: Throwable) {
            GlobalServices.logger.i("Connected app settings error")
        }

        val disclosureSources = EnumSet.of(DisclosureSource.MSDK)
        return listOf(
            DisclosureInfoImpl(
                permission = permission,
                sources = disclosureSources,
                title = R.string.pd_post_notifications_header,
                usageDescriptions = listOf(context.getString(R.string.pd_post_notifications_usage_default)),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_notifications_64
            )
        )
    }
}
