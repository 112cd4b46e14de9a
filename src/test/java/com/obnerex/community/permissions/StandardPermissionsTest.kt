/*
 * Drives location, calendar and contacts requests through disclosure, Android's request and the
 * result, and checks the completion count after each step. A granted result completes the request.
 * A denied one also completes it and leaves a dialog that opens this app's settings page. A
 * permission already held skips both the disclosure and Android. Background location, once asked,
 * is not disclosed again when asked again straight away.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.obnerex.community.prominentdisclosures.DisclosureHost
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.CONTINUE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Location, calendar and contacts requests as the plug-ins make them (grant with a completion),
 * through their disclosures on a plain FragmentActivity; Android's answer is handed to the
 * permission as the main activity's permission manager does.
 */
@RunWith(RobolectricTestRunner::class)
class StandardPermissionsTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity and
     * pager.
     */
    private val host = DisclosureHost()
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private val noMarketingCloud = MutableLiveData(false)
    /**
     * One running count across all steps; each step asserts the total so far.
     */
    private var completions = 0

    private fun ask(permission: Permission) = permission.grant(host.activity, host.manager) { completions++ }

    /**
     * The most recent request made to Android; later steps compare against it to show no new
     * request was made.
     */
    private fun androidAsked() = shadowOf(host.activity).lastRequestedPermission

    @Test
    fun disclosedRequestsAskAndroidADenialOffersSettingsAndAGrantedOneCompletesAtOnce() {
        // Location: the facade names FINE_LOCATION
        val location = getUnifiedLocationPermissionIfPresentInFacade(noMarketingCloud)
        // Not yet granted, so the precise-location disclosure appears.
        ask(location)
        assertTrue(host.texts().contains("Allow Precise Location"))
        host.tap(CONTINUE)
        assertEquals(location.code(), androidAsked().requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), androidAsked().requestedPermissions)
        // The grant is set before onResult, so the permission's own check sees it as held.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        (location as StandardPermission).onResult(location.code(), intArrayOf(PERMISSION_GRANTED), host.activity)
        // A granted result runs the completion once.
        assertEquals(1, completions)

        // Calendar, denied: the dialog that opens this app's settings
        val calendar = getCalendarPermissionIfPresentInFacade()
        ask(calendar)
        host.tap(CONTINUE)
        assertEquals(calendar.code(), androidAsked().requestCode)
        (calendar as StandardPermission).onResult(calendar.code(), intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED), host.activity)
        // A denial also completes the request, before the user acts on the settings dialog.
        assertEquals(2, completions)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button starts the app-details settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        val settings = shadowOf(host.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package: data URI points the settings screen at this app.
        assertEquals("package:${host.activity.packageName}", settings.dataString)

        // Contacts, already granted: no disclosure, no request, done at once
        app.grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Both contacts permissions are already held, so completion runs at once.
        ask(getContactsPermissionIfPresentInFacade())
        assertEquals(3, completions)
        assertFalse(host.isShowing)
        // The last request is still the calendar's, so Android was not asked about contacts.
        assertEquals(calendar.code(), androidAsked().requestCode)
    }

    @Test
    fun backgroundLocationIsDisclosedAtMostOnceInTwoMinutes() {
        val background = getBackgroundLocationPermissionIfPresentInFacade(noMarketingCloud)
        // The shadow package manager reports that a rationale should be shown for background
        // location.
        shadowOf(host.activity.packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true)

        ask(background)
        assertTrue(host.texts().contains("Allow Background Location"))
        host.tap(CONTINUE)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), androidAsked().requestedPermissions)
        (background as StandardPermission).onResult(background.code(), intArrayOf(PERMISSION_DENIED), host.activity)
        // Closes the settings dialog left by the denial.
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(1, completions)

        // Asked again with no time passing: no disclosure appears.
        ask(background)
        assertFalse(host.isShowing)
        // needsGrant is false here even though the permission was denied.
        assertFalse(background.needsGrant(host.activity))
    }
}
