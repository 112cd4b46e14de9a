/*
 * Exercises CommunityFileChooserManager without a WebView. The test supplies FileChooserParams for
 * an image input with capture, a callback that records what the page would receive, and a camera
 * permission that only counts grant calls. onShowFileChooser either starts an activity for
 * INPUT_FILE_REQUEST_CODE or first asks for the camera. The test then plays the system's part by
 * calling onImageFileSelected or handlePermissionsResult. ShadowFileChooserParams supplies
 * parseResult for the picked-file case.
 */
package com.obnerex.community.managers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.R
import com.obnerex.community.permissions.StandardPermission
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManagerImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page's file upload through the chooser the login screen builds (the main activity's is the
 * same class), hosted by a plain FragmentActivity. The WebView's part, its FileChooserParams and
 * callback, is played by the test; the camera permission here only counts the chooser's
 * requests (MainScreenFileUploadTest runs the real one on the main screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileChooserParams::class])
class CommunityFileChooserManagerTest {

    /**
     * Counts grant calls, so the tests can show the camera is asked for once and not again after a
     * denial.
     */
    private var cameraRequests = 0
    private val camera = object : StandardPermission {
        override val displayName = 0
        override fun code() = CommunityFileChooserManager.PERMISSIONS_REQUEST_CODE_CAMERA
        override fun name() = listOf(Manifest.permission.CAMERA)
        override fun facadeType() = null
        override fun buildDisclosureInfo(context: Context) = emptyList<DisclosureInfo?>()
        // invokeOnFlowComplete is never called, so the chooser moves on only when the test calls
        // handlePermissionsResult.
        override fun grant(ctx: FragmentActivity, prominentDisclosureManager: ProminentDisclosureManager, invokeOnFlowComplete: () -> Unit) {
            cameraRequests++
        }
        override fun skipPermission(activity: FragmentActivity) = Unit
        override fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity) = Unit
    }

    /**
     * setup takes the activity through its lifecycle to resumed, so activities started from it are
     * recorded on its shadow.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Overriding activity to return host makes every activity the chooser starts show up in
     * shadowOf(host).
     */
    private val chooser = object : CommunityFileChooserManager(
        appName = host.getString(R.string.sanitized_app_name),
        cameraPermission = camera,
        prominentDisclosureManager = ProminentDisclosureManagerImpl()
    ) {
        override val activity: Activity get() = host
    }

    /**
     * Each callback appends one entry, so the list size counts finished chooser sessions and a
     * null entry is a cancel.
     */
    private val answers = mutableListOf<Array<Uri>?>()
    private val callback = ValueCallback<Array<Uri>> { answers.add(it) }

    /** What the WebView hands over for an image file input with capture. */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = true
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
    }

    /**
     * Robolectric's next-started call removes the intent from the queue. This both checks the
     * request code and clears the way for the next session.
     */
    private fun startedChooser(): Intent =
        shadowOf(host).nextStartedActivityForResult.let {
            assertEquals(CommunityFileChooserManager.INPUT_FILE_REQUEST_CODE, it.requestCode)
            it.intent
        }

    @Test
    fun withCameraTheChooserOffersCaptureAndPickerAndThePickedOrCapturedFileReachesThePage() {
        // With CAMERA already granted, onShowFileChooser skips the permission request and starts
        // the chooser at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        assertTrue(chooser.onShowFileChooser(callback, params))
        val chooserIntent = startedChooser()
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.action)
        @Suppress("DEPRECATION")
        val picker = chooserIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        @Suppress("DEPRECATION")
        val capture = chooserIntent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera is given a content Uri from this file provider authority to write the photo
        // to.
        assertEquals("com.obnerex.community.community.fileprovider", output.authority)

        // A picked file
        val picked = Uri.parse("content://media/external/images/media/7")
        chooser.onImageFileSelected(Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), answers.single())

        // A photo taken: the camera returns no data, the file made for it is the answer
        chooser.onShowFileChooser(callback, params)
        startedChooser()
        // RESULT_OK with no data stands for a taken photo. The answer is then a file: Uri for the
        // file created under temporary_images, not the content Uri handed to the camera.
        chooser.onImageFileSelected(Activity.RESULT_OK, null)
        val taken = answers.last()!!.single()
        assertEquals("file", taken.scheme)
        assertTrue(taken.path!!.contains("/temporary_images/JPEG__"))

        // Cancel
        chooser.onShowFileChooser(callback, params)
        startedChooser()
        chooser.onImageFileSelected(Activity.RESULT_CANCELED, null)
        assertNull(answers.last())
        // Three sessions, three answers: the picked Uri, the taken photo and null for the cancel.
        assertEquals(3, answers.size)
    }

    @Test
    fun aDeniedCameraOpensThePickerAloneWithoutAskingAgain() {
        // Without CAMERA granted, onShowFileChooser still returns true but only requests the
        // permission.
        assertTrue(chooser.onShowFileChooser(callback, params))
        // The camera permission is asked for; nothing is started yet
        assertEquals(1, cameraRequests)
        assertNull(shadowOf(host).nextStartedActivityForResult)

        chooser.handlePermissionsResult(
            CommunityFileChooserManager.PERMISSIONS_REQUEST_CODE_CAMERA,
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        // After the denial the started intent is the GET_CONTENT picker itself, not an
        // ACTION_CHOOSER wrapper holding a capture option.
        val picker = startedChooser()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        // Only one activity was started, and cameraRequests shows the denied camera was not asked
        // for again.
        assertNull(shadowOf(host).nextStartedActivityForResult)
        assertEquals(1, cameraRequests)
    }
}
