package com.obnerex.community.activity

import com.obnerex.community.l10n.R
import com.obnerex.community.splash.AnchoredSnackbar
import com.obnerex.community.splash.Stage
import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.faultcheck.testConnection
import com.obnerex.community.service.AppServices
import java.net.URI
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Thrown by a stage handler to stop the splash stages; only a retry action starts them again.
 */
internal class StopStagesException : Exception()

/**
 * Thrown by a stage handler to run the splash stages again from the start.
 */
internal class ShouldRetryException : Exception()

/**
 * Loading takes long: reloads the community while the stages keep waiting for it.
 */
internal class LastTryRetryAction(private val activity: CommunitiesWebviewActivity) : () -> Unit {
    override fun invoke() {
        // Launched in the activity's coroutine scope, so the click handler returns at once.
        activity.launch { activity.reloadCommunity() }
    }
}

/**
 * The device was offline: the stages go on once the network is back, and the page that failed to
 * load while offline is loaded again.
 */
internal class DeviceOfflineRetryAction(private val activity: CommunitiesWebviewActivity) : () -> Unit {
    override fun invoke() {
        // Launched in the activity's coroutine scope, so the click handler returns at once.
        activity.launch { activity.reloadCommunity() }
    }
}

/**
 * The preload check failed and the stages stopped: runs the check again and restarts the stages.
 */
internal class PrecheckRetryAction(private val activity: CommunitiesWebviewActivity) : () -> Unit {
    override fun invoke() {
        // Order matters: the stages restart only after preloadCheck has returned.
        activity.launch {
            activity.preloadCheck()
            activity.startSplash()
        }
    }
}

/**
 * Runs once the bar's loading indicator is gone: tells which connection check failed and offers a
 * retry that restarts the stages.
 */
internal class TestConnectionRetryAction(
    private val bar: AnchoredSnackbar,
    private val stage: Stage.Error.TestConnectionError,
) : () -> Unit {
    override fun invoke() {
        // An incomplete certificate chain gets its own message; every other failure just asks the
        // user to retry.
        val message = when (stage.error) {
            TestConnectionResult.Error.CertificateChainIncomplete -> R.string.ux_problem_certificate_chain_incomplete
            else -> R.string.splash_please_retry_label
        }
        // The retry restarts the stages only when the bar's context is a
        // CommunitiesWebviewActivity; with any other context the button does nothing.
        bar.showActionButton(R.string.splash_retry_button_title, message) {
            (bar.context as? CommunitiesWebviewActivity)?.startSplash()
        }
    }
}

/**
 * Tests the connection to the active site's URL, the document the community loads first.
 */
internal suspend fun CommunitiesWebviewActivity.testBaseDocumentConnection(): TestConnectionResult =
    testConnection(URI(AppServices.sites.active.filterNotNull().first().url))
