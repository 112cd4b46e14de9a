/*
 * Checks that a page's camera and microphone request is first disclosed and then asked of Android.
 * Afterwards the page receives only the resources whose Android permissions are held, or is
 * denied. A second path, with no page request, runs a completion callback whether the disclosure
 * is answered or skipped.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.net.Uri
import android.webkit.PermissionRequest
import com.obnerex.community.prominentdisclosures.DisclosureHost
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.CONTINUE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A page asking for camera and microphone, as WebChromeClient.onPermissionRequest hands it on to
 * the web permission (the main activity's permission manager, which does this in the program,
 * comes with the main screen). The page's request is the WebView's part, played here.
 */
@RunWith(RobolectricTestRunner::class)
class AudioVideoCapturePermissionTest {

    /**
     * Records what the permission does to the page: granted stays null until grant is called, and
     * denied turns true on deny.
     */
    private class PageRequest : PermissionRequest() {
        var granted: List<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("http://localhost/s/")
        override fun getResources() =
            arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        override fun grant(resources: Array<out String>) { granted = resources.toList() }
        override fun deny() { denied = true }
    }

    private val host = DisclosureHost()
    /**
     * The shadow's grantPermissions changes what permission checks report from then on, which
     * stands in for the user's answer in the system dialog.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun pageAsks(): Pair<AudioVideoCapturePermission, PageRequest> {
        val permission = AudioVideoCapturePermission()
        val request = PageRequest()
        // Granting with a page request shows the disclosure before Android is asked anything.
        permission.grant(host.activity, request, host.manager)
        return permission to request
    }

    @Test
    fun thePageGetsExactlyWhatTheUserAllowed() {
        val (permission, request) = pageAsks()
        assertTrue(host.texts().contains("Allow Microphone and Camera Access"))
        host.tap(CONTINUE)
        val asked = shadowOf(host.activity).lastRequestedPermission
        // The request code comes from permission.code(), which lets Android's answer be routed
        // back to this permission.
        assertEquals(permission.code(), asked.requestCode)
        // The two web resources map to three Android permissions; audio capture takes both
        // RECORD_AUDIO and MODIFY_AUDIO_SETTINGS.
        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
            asked.requestedPermissions
        )

        // The user allows the camera only
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        // onResult takes no result array and reads the current grant state, so RECORD_AUDIO is
        // missing and audio capture is left out.
        permission.onResult()

        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), request.granted)
    }

    @Test
    fun deniedStaysDenied() {
        val (permission, request) = pageAsks()
        host.tap(CONTINUE)
        // With nothing granted, onResult denies the request and never calls grant.
        permission.onResult()

        assertNull(request.granted)
        assertTrue(request.denied)
    }

    @Test
    fun aRequestWithoutAPageShowsTheDisclosureOnlyWhileSomethingIsMissingAndCompletesEitherWay() {
        var completed = 0
        // This overload has no page request; the lambda counts completions.
        AudioVideoCapturePermission().grant(host.activity, host.manager) { completed++ }
        assertTrue(host.isShowing)
        assertEquals(0, completed)
        // Skipping the disclosure still completes the request.
        host.tap(DisclosureHost.ASK_ME_LATER)
        assertEquals(1, completed)

        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        // With all three permissions held, no disclosure is shown and completion runs before grant
        // returns.
        AudioVideoCapturePermission().grant(host.activity, host.manager) { completed++ }
        assertFalse(host.isShowing)
        assertEquals(2, completed)
    }
}
