/*
 * Calls the biometrics plug-in through the page bridge. When the host's enablement check refuses,
 * isBiometricsReady answers false with SERVICE_NOT_ENABLED. During checkUserIsDeviceOwner, a
 * rejected finger sends nothing to the page, and a later error ends the call with UNKNOWN_REASON
 * and the error's text.
 */
package com.salesforce.nimbus.plugin

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.biometric.BiometricPrompt
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.ServiceAccessException
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class BiometricsServiceTest {

    @Test
    fun aServiceTheHostDisabledAnswersServiceNotEnabled() {
        val service = BiometricsService(RuntimeEnvironment.getApplication(), null)
        // The check receives the task name IsBiometricsReady under PluginTaskName in its context,
        // and then fails with the reason off by policy.
        service.enablementCheck = { context, complete ->
            assertEquals("IsBiometricsReady", context?.get("PluginTaskName"))
            complete(EnablementCheckResult.failure("off by policy", ServiceAccessException.ExceptionKind.PLUGIN_NOT_ENABLED))
        }
        val page = PageBridge(service)

        page.call("isBiometricsReady", """[null, "cb1"]""")

        // The failure message is the exception kind and the reason joined by a dash, after false.
        assertEquals(
            """[false,{"code":"SERVICE_NOT_ENABLED","message":"PLUGIN_NOT_ENABLED - off by policy"}]""",
            page.awaitCallback("cb1")
        )
    }

    @Test
    fun aRejectedFingerLeavesThePromptOpenAndOnlyTheErrorAnswers() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val service = BiometricsService(app, null)
        val page = PageBridge(service)

        page.call("checkUserIsDeviceOwner", """[null, "cb1"]""")
        // Polls up to 500 times, 10 ms apart, until the prompt's callback exists.
        repeat(500) { if (service.authenticationCallback == null) Thread.sleep(10) }
        val prompt = service.authenticationCallback!!
        prompt.onAuthenticationFailed()
        // Runs anything the failed attempt posted to the main looper before checking that no
        // callback reached the page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), page.scripts.filter { it.startsWith("__nimbus.callCallback") })

        // Lockout is an error, not a failed attempt, so it ends the call with false and the
        // error's text.
        prompt.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        assertEquals("""[false,{"code":"UNKNOWN_REASON","message":"Too many attempts"}]""", page.awaitCallback("cb1"))
    }
}
