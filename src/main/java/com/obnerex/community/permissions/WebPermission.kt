package com.obnerex.community.permissions

import android.webkit.PermissionRequest

import androidx.fragment.app.FragmentActivity

import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager

/**
 * Permission granted to a page's WebView [PermissionRequest]; the permission manager hands its
 * Android result to onResult.
 */
interface WebPermission : SimplePermission {
    /**
     * Takes the disclosure manager so the grant runs through the app's disclosure flow; the
     * outcome arrives later through onResult.
     */
    fun grant(
        ctx: FragmentActivity,
        request: PermissionRequest,
        prominentDisclosureManager: ProminentDisclosureManager
    )
}
