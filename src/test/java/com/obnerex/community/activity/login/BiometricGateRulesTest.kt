/*
 * Reads four values after each change to the signed-in user's attributes: the login timeout, the
 * biometric unlock timeout, whether v2 is on and whether the legacy lock is on. Minute values
 * become milliseconds: "5" gives 5 × 60,000 = 300,000. A value that is not a number, "soon", falls
 * back to 15 minutes, 900,000. Opting in with ENABLE_OPT_IN_BIOMETRIC_LOGIN turns v2 on and the
 * legacy lock off, unless the BiometricsV2 feature flag is false.
 */
package com.obnerex.community.activity.login

import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.salesforce.androidsdk.app.SalesforceSDKManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Which lock applies (legacy or v2) and the background timeouts, from the signed-in user's connected app attributes.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricGateRulesTest {

    companion object {
        /**
         * The server hands these attributes to the user at sign-in, so the first check sees a
         * 5-minute timeout with unlock enabled.
         */
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_BIOMETRICS_UNLOCK" to "true", "REQUIRE_BIOMETRICS_AFTER" to "5")
    }

    private fun state(): List<Any> = listOf(
        ShowLoginActivityObserver.showLoginActivityTimeoutConnectedAppAttr,
        GlobalServices.biometrics!!.biometricUnlockTimeout,
        ShowLoginActivityObserver.isBiometricsV2Enabled(),
        GlobalServices.biometrics!!.biometricUnlockEnabled,
    )

    @Test
    fun minutesBecomeMillisecondsWithFifteenAsFallbackAndV2TurnsTheLegacyLockOff() {
        val app = RuntimeEnvironment.getApplication() as CommunitiesApp
        signIn(app)
        runBlocking { GlobalServices.userManager.refresh() }
        assertEquals(listOf(300_000L, 300_000L, false, true), state())

        val sdk = SalesforceSDKManager.getInstance()
        val account = sdk.userAccountManager.currentUser
        // New prefs on the current account change all four values at once; no new sign-in is
        // needed.
        sdk.adminSettingsManager.setPrefs(
            mapOf("ENABLE_BIOMETRICS_UNLOCK" to "true", "REQUIRE_BIOMETRICS_AFTER" to "soon", "ENABLE_OPT_IN_BIOMETRIC_LOGIN" to "TRUE"),
            account
        )
        assertEquals(listOf(900_000L, 900_000L, true, false), state())

        LibraryFeatureFlagsService.featureFlags.setInMemoryValue("BiometricsV2", false)
        assertEquals(listOf(900_000L, 900_000L, false, true), state())
        // The in-memory flag is cleared so later tests see the flag's normal value.
        LibraryFeatureFlagsService.featureFlags.clearMemory()
    }
}
