/*
 * Checks the legacy lock on a device that is neither secure nor able to authenticate. The server
 * turns the lock on with a one-minute limit. After sign-in, a user reload and five minutes on the
 * clock, the main screen shows an alert. Its positive button starts the system security settings.
 */
package com.obnerex.community.biometrics

import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The legacy lock on a device with neither a screen lock nor biometrics. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.obnerex.community.biometrics"])
class BiometricEnrolmentTest {

    companion object {
        /**
         * One server serves the whole class. Its two values are handed out as the connected app's
         * lock settings.
         */
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_BIOMETRICS_UNLOCK" to "true", "REQUIRE_BIOMETRICS_AFTER" to "1")
    }

    @Test
    fun aDeviceWithoutAScreenLockGetsTheEnrolmentDialogThatOpensSecuritySettings() {
        val app = RuntimeEnvironment.getApplication() as CommunitiesApp
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(false)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Binding to a custom tabs service now fails, as on a device with no such browser.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn(app)
        // As after a restart of the process, the user manager reads the stored session before the main screen starts.
        runBlocking { GlobalServices.userManager.refresh() }
        // Five minutes is well past the one-minute REQUIRE_BIOMETRICS_AFTER, so the lock's limit
        // has run out before the screen starts.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        Robolectric.buildActivity(
            CommunitiesWebviewActivity::class.java,
            Intent(app, CommunitiesWebviewActivity::class.java).putExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, true)
        ).setup()

        // Only a showing AlertDialog ends the wait; dialogs that are not alerts or are already
        // dismissed read as null.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor {
            // nextStartedActivity hands back and removes one started intent per call, and null
            // once none are left. Each try therefore drains the queue, looking for the settings
            // intent.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_SECURITY_SETTINGS }
        }
    }
}
