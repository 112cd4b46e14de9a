/*
 * Runs a whole file upload from the main screen under Robolectric, with ShadowFileChooserParams.
 * The page asks for a capture-enabled image chooser, and the camera disclosure appears inside a
 * Compose pager whose Continue button is clicked through semantics. Android is asked for CAMERA,
 * and the grant goes back through the activity's own onRequestPermissionsResult. The test then
 * waits for a system chooser offering one initial intent, returns a picked content URI and expects
 * the page's callback to receive exactly that URI.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obnerex.community.managers.ShadowFileChooserParams
import com.obnerex.community.prominentdisclosures.ProminentDisclosureFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page's file upload on the main screen: the camera disclosure, Android's answer through the
 * activity's permission manager to the page's file chooser, and the picked file back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileChooserParams::class])
class MainScreenFileUploadTest : AppCoreTest() {

    /**
     * Capture enabled with an image accept type. That is the request that makes the main screen
     * ask for the camera.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = true
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
    }

    /**
     * Depth-first search through child fragment managers, because the disclosure may sit inside
     * another fragment. Returns the first match, or null.
     */
    private fun disclosures(fm: FragmentManager): ProminentDisclosureFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? ProminentDisclosureFragment ?: disclosures(it.childFragmentManager) }

    private fun tapContinue(pager: Fragment) {
        // The pager's first child is a Compose root. The merged semantics tree is searched for the
        // Continue node, its click action is invoked directly, and the main looper is idled so the
        // click's effects run.
        val root = (pager.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCameraIsAskedForThenOfferedAndThePickedFileReachesThePage() {
        val activity = MainScreenHarness.launch().get()
        val engine = MainScreenHarness.startToContent(activity)
        // Each call of the page's callback is recorded, so the end can require exactly one.
        val answers = mutableListOf<Array<Uri>?>()

        shadowOf(engine).webChromeClient.onShowFileChooser(engine, { answers.add(it) }, params)
        val pager = disclosures(activity.supportFragmentManager)!!
        assertTrue(MainScreenHarness.pumpUntil { !pager.isHidden })
        tapContinue(pager)
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Delivered through the activity rather than the manager, so the test also covers the
        // activity passing it on.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        var chooser: Intent? = null
        // Peeks without consuming until the next activity started for a result is the system
        // chooser.
        assertTrue(MainScreenHarness.pumpUntil {
            chooser = shadowOf(activity).peekNextStartedActivityForResult()?.intent
            chooser?.action == Intent.ACTION_CHOOSER
        })
        @Suppress("DEPRECATION")
        assertEquals(1, chooser!!.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size)

        val picked = Uri.parse("content://media/external/images/media/9")
        // The picked URI comes back as the chooser's result data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(MainScreenHarness.pumpUntil { answers.isNotEmpty() })
        // single fails unless exactly one answer arrived.
        assertArrayEquals(arrayOf(picked), answers.single())
    }
}
