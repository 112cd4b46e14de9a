/*
 * Adapts the community file chooser manager to the webview activity and exposes that activity
 * through the activity property.
 */
package com.obnerex.community.activity

import android.app.Activity
import com.obnerex.community.managers.CommunityFileChooserManager
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManagerImpl

/**
 * value must not be null, because the !! in the superclass call throws NullPointerException before
 * the base class is built.
 */
class WebviewActivityFileChooserManager internal constructor(
    private val communitiesActivity: CommunitiesWebviewActivity,
    value: String?,
    permission: CameraPermission,
    disclosureManager: ProminentDisclosureManagerImpl
) : CommunityFileChooserManager(value!!, permission, disclosureManager) {
    override val activity: Activity get() = communitiesActivity
}
