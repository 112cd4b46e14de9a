package com.obnerex.community.permissions

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.activity.model.PermissionUiAction
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.prominentdisclosures.DisclosureHost
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.ASK_ME_LATER
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.CONTINUE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * POST_NOTIFICATIONS from the program's start: once the signed-in member's community shows, the
 * main screen's after-login requests disclose it, then ask Android; the answer comes back through
 * the activity. The permission reads no facade entry (its facadeType is null), so the shipped
 * facade, which does not name it, asks it of every signed-in member all the same.
 */
@RunWith(RobolectricTestRunner::class)
class PostNotificationsJobTest : AppCoreTest() {

    @Test
    fun notificationsAreDisclosedThenAskedADenialOffersSettingsAndAGrantedOneCompletesAtOnce() {
        // The member is signed in before launch, so the after-login requests run once content
        // shows.
        signIn()
        val activity = MainScreenHarness.launch().get()
        MainScreenHarness.startToContent(activity)
        val host = DisclosureHost(activity, activity.fragmentContainer.disclosures)
        val actions = mutableListOf<PermissionUiAction>()
        // observeForever needs no lifecycle owner and keeps every action, so actions.last() is the
        // newest.
        activity.viewModel.postNotificationsUiAction.observeForever { actions += it }
        // lastRequestedPermission is the most recent request and is not consumed by reading it.
        fun androidAsked() = shadowOf(activity).lastRequestedPermission

        // Denied: the dialog that opens this app's settings
        await { host.takeIf { it.isShowing } }
        assertEquals("Allow Notifications", host.texts().first())
        host.tap(CONTINUE)
        assertEquals(PermissionCodes.PERMISSIONS_REQUEST_CODE_POST_NOTIFICATIONS, androidAsked().requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), androidAsked().requestedPermissions)
        // Robolectric answers no permission request, so the result is delivered to the activity by
        // hand.
        activity.onRequestPermissionsResult(androidAsked().requestCode, androidAsked().requestedPermissions, intArrayOf(PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(PermissionUiAction.ShowDenied, actions.last())
        // Leftover disclosures are dismissed so the next request's first one is shown.
        while (host.isShowing) host.tap(ASK_ME_LATER)

        // Asked again, by the view model's request the activity observes: granted
        activity.viewModel.requestPostNotifications()
        await { host.takeIf { it.isShowing } }
        assertEquals("Allow Notifications", host.texts().first())
        host.tap(CONTINUE)
        val asked = androidAsked()
        // The app's grant is set as well, because the later check reads the app's state rather
        // than this result.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        await { actions.takeIf { PermissionUiAction.ShowGranted in it } }
        while (host.isShowing) host.tap(ASK_ME_LATER)

        // Already granted: only location is disclosed, Android is not asked, the permission completes at once
        activity.viewModel.requestPostNotifications()
        await { host.takeIf { it.isShowing } }
        // A single disclosure, and not the notifications one.
        assertEquals(1, host.pager.disclosuresCount)
        assertFalse(host.texts().contains("Allow Notifications"))
        host.tap(ASK_ME_LATER)
        // With the permission already granted, this completes without asking Android.
        activity.permissionManager.grantPermission(activity, null, Manifest.permission.POST_NOTIFICATIONS, host.manager)
        host.settle()
        assertEquals(PermissionUiAction.AlreadyGranted, actions.last())
        // The last request is still the earlier one, so Android was not asked again.
        assertSame(asked, androidAsked())
    }
}
