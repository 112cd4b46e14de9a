/*
 * Runs CommunitiesWebviewPermissionManager under Robolectric with two permissions registered:
 * audio/video capture and the calendar one taken from the facade. The first test sends a page's
 * microphone and camera request through CommunityWebChromeClient and taps through the single
 * disclosure. It checks that Android was asked with the capture permission's code, then feeds a
 * grant back and expects both resources granted to the page. The second test checks lookup by
 * Android permission name, and that a denial with a known code shows a dialog while an unknown
 * code shows nothing.
 */
package com.obnerex.community

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.webkit.PermissionRequest
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.managers.CommunityFileChooserManager
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.permissions.AudioVideoCapturePermission
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.permissions.getCalendarPermissionIfPresentInFacade
import com.obnerex.community.prominentdisclosures.DisclosureHost
import com.obnerex.community.webview.CommunityWebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The permission manager the main activity keeps: a page's request reaches the web permission by
 * the Android permission its resources need, and Android's answers reach the permission that
 * asked, by request code, as the main activity hands them on. The activity here is a plain
 * FragmentActivity.
 */
@RunWith(RobolectricTestRunner::class)
class CommunitiesWebviewPermissionManagerTest {

    private val host = DisclosureHost()
    private val capture = AudioVideoCapturePermission()
    /**
     * The second test looks this up by name and routes a result by its code.
     */
    private val calendar = getCalendarPermissionIfPresentInFacade()
    private val manager = CommunitiesWebviewPermissionManager(
        NativeNavigationManager(GlobalServices.userManager, GlobalServices.markerScope)
    ).apply { addPermissions(capture, calendar) }

    /**
     * The activity comes from the host, so the chrome client's file chooser is tied to the test's
     * activity.
     */
    private val chooser = object : CommunityFileChooserManager("community", CameraPermission(null), host.manager) {
        override val activity: Activity get() = host.activity
    }

    /**
     * Fake page request for microphone and camera. grant records what was granted so that it can
     * be compared later.
     */
    private class PageRequest : PermissionRequest() {
        var granted: List<String>? = null
        override fun getOrigin(): Uri = Uri.parse("http://localhost/s/")
        override fun getResources() =
            arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<out String>) { granted = resources.toList() }
        override fun deny() = Unit
    }

    @Test
    fun aPageRequestReachesTheWebPermissionAndItsAnswerComesBackByCode() {
        val request = PageRequest()
        CommunityWebChromeClient(host.activity, manager, GlobalServices.logger, host.manager, chooser)
            .onPermissionRequest(request)
        // Exactly one disclosure page is queued before anything is asked of Android.
        assertEquals(1, host.pager.disclosuresCount)
        host.tap(DisclosureHost.CONTINUE)
        val asked = shadowOf(host.activity).lastRequestedPermission
        // The request code tells which registered permission asked. The manager uses it to route
        // the answer back.
        assertEquals(capture.code(), asked.requestCode)

        // Both the shadowed app's permission state and the results array say granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        manager.onRequestPermissionsResult(host.activity, asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PERMISSION_GRANTED })
        assertEquals(listOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE), request.granted)
    }

    @Test
    fun resultsGoToThePermissionWithTheirCodeAndUnknownCodesAreDropped() {
        // Lookup goes by Android permission name, written here in upper case. A web resource name
        // such as video capture finds nothing.
        assertSame(calendar, manager.getPermission("ANDROID.PERMISSION.READ_CALENDAR"))
        assertNull(manager.getPermission(PermissionRequest.RESOURCE_VIDEO_CAPTURE))

        // The calendar code with both permissions denied makes the manager show a dialog, which is
        // dismissed before the next step.
        manager.onRequestPermissionsResult(host.activity, calendar.code(),
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // 12345 matches no registered code. Once the looper settles no dialog is showing, so the
        // result was dropped.
        manager.onRequestPermissionsResult(host.activity, 12345, arrayOf(Manifest.permission.CAMERA), intArrayOf(PERMISSION_DENIED))
        host.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
