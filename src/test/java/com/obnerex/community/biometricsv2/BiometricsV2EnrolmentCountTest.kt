/*
 * Runs four rounds of sign-in, opening the main screen, refusing the enrolment dialog and logout.
 * The dialog is expected in rounds one to three but not in round four. Meanwhile the stored show
 * count climbs to 3 and stays there. Each round looks only at dialogs shown after it began, so a
 * dialog from an earlier round is never taken again.
 */
package com.obnerex.community.biometricsv2

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's biometrics v2 enrolment dialog: declined, it comes back after each logout, at most three times. */
@RunWith(RobolectricTestRunner::class)
class BiometricsV2EnrolmentCountTest {

    companion object {
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_OPT_IN_BIOMETRIC_LOGIN" to "true")
    }

    @Test
    fun theEnrolmentDialogStopsAfterThreeRefusals() {
        val app = RuntimeEnvironment.getApplication() as CommunitiesApp
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Reads the show count straight from the global data store, blocking the test thread.
        fun count() = runBlocking { getGlobalData(app).data.first().biometricsV2EnrollmentDialogShowCount }
        // Each round maps to whether a dialog appeared, giving the four booleans checked at the
        // end.
        val shown = (1..4).map { round ->
            signIn(app)
            runBlocking { GlobalServices.userManager.refresh() }
            val before = ShadowDialog.getShownDialogs().size
            val main = Robolectric.buildActivity(
                CommunitiesWebviewActivity::class.java,
                Intent(app, CommunitiesWebviewActivity::class.java).putExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, true)
            ).setup()
            // The splash's loading stage offers the dialog; "Don't allow" counts.
            val dialog = runCatching { waitFor { ShadowDialog.getShownDialogs().drop(before).firstOrNull() as AlertDialog? } }.getOrNull()
            // In round four waitFor gives up, runCatching turns that into null, and no button is
            // pressed.
            dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            // minOf caps the expected count: rounds 1, 2 and 3 expect 1, 2 and 3, and round 4
            // still expects 3.
            waitFor { count().takeIf { it == minOf(round, 3) } }
            main.pause().stop().destroy()
            // Logging out forgets the refusal, not the count.
            val logout = BackgroundScope.launch { GlobalServices.userManager.logout(null, false) }
            // Polls the job, so the next round's sign-in starts only after logout has finished.
            waitFor { logout.takeIf { it.isCompleted } }
            dialog != null
        }
        assertEquals(listOf(true, true, true, false), shown)
    }
}
