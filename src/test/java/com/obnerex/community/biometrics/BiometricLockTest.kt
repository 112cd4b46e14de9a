/*
 * Walks the legacy lock through its cycle on a secure device with biometrics. After sign-in the
 * main screen locks at once, and a biometric success hides the lock. A 30 second stay in the
 * background leaves it open, while 61 seconds locks it again. Four failed attempts reveal the
 * browser, logout and passcode buttons, and logout clears the SDK's current user. The lock is
 * found as the parent of its button bar, and its visibility is polled or read after the main
 * looper idles.
 */
package com.obnerex.community.biometrics

import android.app.KeyguardManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import com.salesforce.androidsdk.app.SalesforceSDKManager
import java.time.Duration
import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSystemClock

/**
 * The legacy lock: the connected app sets ENABLE_BIOMETRICS_UNLOCK and REQUIRE_BIOMETRICS_AFTER (minutes).
 */
// The lock's package is instrumented, so its clock is the host's clock that the test advances.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.obnerex.community.biometrics"])
class BiometricLockTest {

    companion object {
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_BIOMETRICS_UNLOCK" to "true", "REQUIRE_BIOMETRICS_AFTER" to "1")
    }

    /**
     * A getter, so every use reads the application that Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CommunitiesApp

    @Test
    fun theLockShowsAfterTheTimeoutAndGivesWayToSuccessFailuresAndLogout() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // No browser with a custom tabs service on this device.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn(app)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        val main = Robolectric.buildActivity(
            CommunitiesWebviewActivity::class.java,
            Intent(app, CommunitiesWebviewActivity::class.java).putExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, true)
        ).setup()
        // The lock is reached as the parent of biometricButtonBar; waitFor retries while that view
        // or its parent is not there yet.
        val lock = waitFor { main.get().findViewById<View>(R.id.biometricButtonBar)?.parent as? View }
        fun button(id: Int) = main.get().findViewById<View>(id)

        // Never unlocked yet: locked at once; a biometric success unlocks.
        waitFor { lock.takeIf { it.visibility == View.VISIBLE } }
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { lock.takeIf { it.visibility == View.GONE } }

        // In the background for less than REQUIRE_BIOMETRICS_AFTER (1 minute): no lock; for longer: locked.
        main.pause().stop()
        // 30 seconds is under the one-minute setting, so the lock is expected to stay GONE on
        // return.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        main.start().resume()
        // Runs the work that resume posted to the main looper, so the GONE check sees its result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, lock.visibility)
        main.pause().stop()
        // 61 seconds is just over the one-minute setting, so the lock must come back.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        main.start().resume()
        waitFor { lock.takeIf { it.visibility == View.VISIBLE } }

        // Four failed fingers: the browser option joins logout and passcode.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        // Three failures are not enough: the browser button is still GONE until the fourth.
        repeat(3) { ShadowBiometricPrompt.failCurrentSessionOnce() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, button(R.id.biometricBrowserButton).visibility)
        ShadowBiometricPrompt.failCurrentSessionOnce()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.biometricBrowserButton, R.id.biometricLogoutButton, R.id.biometricPasscodeButton).map { button(it).visibility })

        // Logout from the lock logs the user out.
        button(R.id.biometricLogoutButton).performClick()
        // Unit.takeIf gives a non-null value only once the SDK has no current user.
        waitFor { Unit.takeIf { SalesforceSDKManager.getInstance().userAccountManager.currentUser == null } }
    }
}
