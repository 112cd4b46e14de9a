/*
 * Runs two phases on one signed-in session. With no biometrics enrolled, accepting the enrolment
 * dialog leads to an open-settings dialog whose button starts security settings. Then, with
 * biometrics available, a new main screen forces the login activity. There four failed prompts and
 * a lockout error bring the failed-auth dialog, and its Try again reopens the prompt so a success
 * finishes login. Dialogs are picked by their place in Robolectric's list of shown dialogs.
 */
package com.obnerex.community.biometricsv2

import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** Biometrics v2 on a device without biometrics (open-settings dialog), then with one that fails (failed dialog). */
@RunWith(RobolectricTestRunner::class)
class BiometricsV2SettingsAndFailedDialogsTest {

    companion object {
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_OPT_IN_BIOMETRIC_LOGIN" to "true")
    }

    private val app get() = RuntimeEnvironment.getApplication() as CommunitiesApp

    /**
     * Returns the first dialog shown after the given number of earlier ones, so 0, 1 and 2 pick
     * the enrolment, open-settings and failed dialogs in turn.
     */
    private fun nextDialog(after: Int) = waitFor { ShadowDialog.getShownDialogs().drop(after).firstOrNull() as AlertDialog? }

    /**
     * Reads the title from appcompat's alertTitle view; the !! fails the test if the dialog has
     * none.
     */
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun acceptingWithoutBiometricsOffersSettingsAndAFailedLoginCheckOffersTryAgain() {
        // Robolectric's shadow answers a non-zero authenticator type as canAuthenticate's status.
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        // With this value, canAuthenticate reports that no biometric is enrolled.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn(app)
        runBlocking { GlobalServices.userManager.refresh() }
        val main = Robolectric.buildActivity(
            CommunitiesWebviewActivity::class.java,
            Intent(app, CommunitiesWebviewActivity::class.java).putExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, true)
        ).setup()

        // Enrolment accepted, but nothing is enrolled: the open-settings dialog, whose button opens security settings.
        nextDialog(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = nextDialog(1)
        // The title is compared with the resource string, so the check follows the string resource
        // and not a fixed text.
        assertEquals(app.getString(R.string.biometrics_v2_open_settings_title), settings.title())
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_SECURITY_SETTINGS } }
        main.pause().stop().destroy()

        // A finger is enrolled; the next start forces login, whose device-owner check fails four times, then locks out.
        biometrics.setAuthenticatorType(0)
        // Only create runs, without the login extra, so this start goes to login; the started
        // login intent is then taken from the queue.
        Robolectric.buildActivity(CommunitiesWebviewActivity::class.java).create()
        val loginIntent = waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == CommunitiesLoginActivity::class.java.name }
        }
        val login = Robolectric.buildActivity(CommunitiesLoginActivity::class.java, loginIntent).setup().get()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        repeat(4) { ShadowBiometricPrompt.failCurrentSessionOnce() }
        // The lockout error ends the prompt session. After it the failed-auth dialog is expected
        // as the third dialog shown.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        val failed = nextDialog(2)
        assertEquals(app.getString(R.string.biometrics_v2_failed_auth_title), failed.title())

        // Try again: the prompt returns, and a success closes the login screen.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // takeIf yields null until the login activity is finishing.
        waitFor { login.takeIf { it.isFinishing } }
    }
}
