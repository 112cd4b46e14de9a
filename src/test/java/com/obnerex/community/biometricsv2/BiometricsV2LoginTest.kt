package com.obnerex.community.biometricsv2

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.testing.signIn
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import com.salesforce.androidsdk.R as SdkR
import kotlinx.coroutines.flow.first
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

/**
 * Biometrics v2: the connected app opts in (ENABLE_OPT_IN_BIOMETRIC_LOGIN); the BiometricsV2 flag is on by default.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricsV2LoginTest {

    companion object {
        /**
         * The connected app opts in, and the BiometricsV2 flag keeps its default.
         */
        @ClassRule @JvmField val serverRule = ServerRule("ENABLE_OPT_IN_BIOMETRIC_LOGIN" to "true")
    }

    private val app get() = RuntimeEnvironment.getApplication() as CommunitiesApp

    @Test
    fun aColdStartForcesLoginWithThePagesBiometricsPluginAndItsEnrolmentDialog() {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn(app)
        // As after a restart of the process, the user manager reads the stored session.
        runBlocking {
            GlobalServices.userManager.refresh()
            // Default data means not enrolled and a dialog count of 0.
            getGlobalData(app).updateData { GlobalData.getDefaultInstance() }
        }

        // Cold start of the main screen: login is forced, with prompt=login and the page's plug-in.
        Robolectric.buildActivity(CommunitiesWebviewActivity::class.java).create()
        // Without the from-login extra, the main screen starts the login screen. Earlier started
        // activities are drained until it appears.
        val loginIntent = waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == CommunitiesLoginActivity::class.java.name }
        }
        val login = Robolectric.buildActivity(CommunitiesLoginActivity::class.java, loginIntent).setup().get()
        val webView = login.findViewById<WebView>(SdkR.id.sf__oauth_webview)
        // prompt=login in the authorize URL asks the server for credentials again.
        assertEquals("login", Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("prompt"))
        // The page's biometrics plug-in is registered on the login WebView under this name.
        val plugin = shadowOf(webView).getJavascriptInterface("_nimbus_biometricsService")!!

        // The page asks whether the user owns the device: not enrolled yet, so the enrolment dialog comes first.
        plugin.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .invoke(plugin, "checkUserIsDeviceOwner", "[null, \"cb1\"]", "p1")
        val enrol = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Accepting stores ACCEPTED in the global data.
        enrol.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the choice is stored before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GlobalData.BiometricsV2EnrollmentStatus.ACCEPTED, runBlocking { getGlobalData(app).data.first().enrolledInBiometricsV2Status })

    }
}
