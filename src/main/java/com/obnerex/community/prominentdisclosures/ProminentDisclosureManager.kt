package com.obnerex.community.prominentdisclosures

import androidx.fragment.app.Fragment
import com.obnerex.community.permissions.Permission
import kotlinx.coroutines.flow.StateFlow

interface ProminentDisclosureManager {
    /**
     * True while disclosures are being shown; observers can wait on it before starting other
     * prompts.
     */
    val disclosuresInAction: StateFlow<Boolean>

    fun setRunning()

    fun setStopped()

    /**
     * Shows disclosures queued earlier, using the given fragment as host.
     */
    fun runQueuedDisclosures(fragment: Fragment)

    /**
     * Showing a prominent disclosure for the given permission.
     */
    fun showDisclosureFor(permission: Permission)

    /**
     * Showing a prominent disclosure for the given permission from the given [Fragment].
     */
    fun showDisclosureFor(fragment: Fragment, permission: Permission)

    /**
     * Showing prominent disclosures for the given permissions.
     */
    fun showDisclosuresFor(permissions: List<Permission>)

    /**
     * Showing prominent disclosures for the given permissions from the given [Fragment].
     */
    fun showDisclosuresFor(fragment: Fragment, permission: List<Permission>)

    /**
     * Requests the system permission for the disclosure at index in disclosures; index is expected
     * to be within the list bounds.
     */
    fun requestPermission(
        fragment: Fragment,
        disclosures: List<DisclosureInfo>,
        index: Int
    )
}
