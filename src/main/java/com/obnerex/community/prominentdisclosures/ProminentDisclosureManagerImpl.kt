package com.obnerex.community.prominentdisclosures

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obnerex.community.permissions.Permission
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProminentDisclosureManagerImpl : ProminentDisclosureManager, CoroutineScope by BackgroundScope {
    /**
     * Whether disclosures are currently being shown.
     * */
    override val disclosuresInAction: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Permissions that came in while other disclosures were in action, shown later.
     */
    private val queued = mutableListOf<Permission>()

    private var permissionFragment: ProminentDisclosureFragment? = null

    override fun requestPermission(fragment: Fragment, disclosures: List<DisclosureInfo>, index: Int) {
        // Out-of-range indices and a detached fragment are ignored.
        if (index in disclosures.indices) fragment.activity?.let { activity -> disclosures[index].requestPermission(activity) }
    }

    /** Set when a run is marked started, so [show] can tell whether the fragment really showed. */
    private var marked = false

    override fun setRunning() {
        marked = true
        disclosuresInAction.value = true
    }

    override fun setStopped() {
        disclosuresInAction.value = false
    }

    override fun showDisclosuresFor(fragment: Fragment, permission: List<Permission>) {
        // Only one batch runs at a time; any call made while disclosures are in action, or with a
        // fragment that is not a ProminentDisclosureFragment, queues its permissions for
        // runQueuedDisclosures.
        if (!disclosuresInAction.value && fragment is ProminentDisclosureFragment) {
            fragment.activity?.let { activity ->
                setRunning()
                val getDisclosures = permission
                    .filter { it.needsGrant(activity) }
                    .flatMap { it.buildDisclosureInfo(activity) }
                    .filterNotNull()
                    .filter { !it.usageDescriptions.isNullOrEmpty() }

                // The running flag is set before filtering, so an empty result must reset it or
                // later requests would queue forever.
                if (getDisclosures.isNotEmpty()) show(fragment, getDisclosures)
                else setStopped()
            }
        } else
            queued.addAll(permission)
    }

    override fun showDisclosuresFor(permissions: List<Permission>) {
        // Nothing happens until setProminentDisclosureFragment has been called and that fragment
        // is still attached to an activity.
        permissionFragment?.let {
            if (it.isCurrentlyAssociatedWithActivity())
                showDisclosuresFor(it, permissions)
        }
    }

    override fun showDisclosureFor(fragment: Fragment, permission: Permission) {
        // A wrong fragment type stops the run, and an already granted permission stops it only when
        // no other batch is in action; neither is queued, unlike the batch overload.
        if (fragment !is ProminentDisclosureFragment ||
            (fragment.activity != null && !permission.needsGrant(fragment.requireActivity()))
        ) {
            if (fragment !is ProminentDisclosureFragment || !disclosuresInAction.value) setStopped()
            return
        }

        if (!disclosuresInAction.value) {
            fragment.activity?.let { activity ->
                setRunning()
                val getDisclosures = permission.buildDisclosureInfo(activity)
                    .filterNotNull()
                    .filter { info -> info.usageDescriptions.any { !it.isNullOrBlank() } }

                if (getDisclosures.isNotEmpty()) show(fragment, getDisclosures)
                else setStopped()
            }
        } else {
            queued.add(permission)
        }
    }

    override fun showDisclosureFor(permission: Permission) {
        permissionFragment?.let {
            if (it.isCurrentlyAssociatedWithActivity())
                showDisclosureFor(it, permission)
        }
    }

    /**
     * Queued permissions are taken off the queue before they are passed to showDisclosuresFor, so
     * if disclosures are still in action they are queued again.
     */
    override fun runQueuedDisclosures(fragment: Fragment) {
        fragment.activity?.lifecycleScope?.launch {
            // Wait before showing the queued disclosures.
            delay(5000L)
            if (queued.isNotEmpty()) {
                // This runs on the activity's lifecycle scope, so it is cancelled if the activity
                // is destroyed during the 5000 ms wait.
                val waiting = queued.toList()
                queued.clear()
                showDisclosuresFor(fragment, waiting)
            }
        }
    }

    private fun show(fragment: ProminentDisclosureFragment, disclosures: List<DisclosureInfo>) {
        // The fragment marks the run as started only when it really shows; when it returns early
        // the run must not stay marked. It is not stopped first: the navigation, which watches the
        // flag from another thread, would hide the screen that is being shown.
        marked = false
        fragment.disclosureManager = this
        fragment.updateDisclosures(disclosures.toMutableList())
        fragment.show()
        if (!marked) setStopped()
    }

    internal fun setProminentDisclosureFragment(fragment: ProminentDisclosureFragment) {
        permissionFragment = fragment
    }
}
