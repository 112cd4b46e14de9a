package com.obnerex.community.biometrics

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.stubserver.CommunityServer
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.startServerWith
import com.obnerex.community.testing.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The legacy lock: the connected app sets ENABLE_BIOMETRICS_UNLOCK and REQUIRE_BIOMETRICS_AFTER (minutes).
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLockTest {

    companion object {
        private lateinit var server: CommunityServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startServerWith("ENABLE_BIOMETRICS_UNLOCK" to "true", "REQUIRE_BIOMETRICS_AFTER" to "1")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as CommunitiesApp

    @Test
    fun theLockShowsAfterTheTimeoutAndASuccessRemovesIt() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // No browser with a custom tabs service on this device.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn(app)
        val main = Robolectric.buildActivity(
            CommunitiesWebviewActivity::class.java,
            Intent(app, CommunitiesWebviewActivity::class.java).putExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, true)
        ).setup()
        val lockView = waitFor { main.get().findViewById<View>(R.id.biometricButtonBar)?.parent as? View }
        waitFor { lockView.takeIf { it.visibility == View.VISIBLE } }
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { lockView.takeIf { it.visibility == View.GONE } }
    }
}
