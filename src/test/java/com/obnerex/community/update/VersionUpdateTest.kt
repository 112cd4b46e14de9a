/*
 * Tests CommunityVersionUpdateManager against Play's in-app update API: the real AppUpdateManager
 * where no store is present, and otherwise FakeAppUpdateManager offering an immediate update with
 * a chosen staleness. The manager keeps the last dialog time in the activity's global data store,
 * so tests seed that value, call checkForUpdate, run the looper, then read the dialog Robolectric
 * recorded and manager.status. Staleness measured against a grace period of 3 decides whether the
 * dialog can be dismissed.
 */
package com.obnerex.community.update

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.obnerex.community.R
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.logging.CommunityLogger
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.service.UserManager
import com.obnerex.community.sfdcid.GdprRedactor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {

    /**
     * An AppCompat AlertDialog needs an AppCompat theme, so the app theme is set right after
     * create.
     */
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .create().also { it.get().setTheme(R.style.Theme_CommunityPlayground) }.start().resume().get()

    /** The markers and the user only feed the update markers' payload; they record nothing here. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> quiet(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    /** Built from the parts PlayPubVersionUpdateService joins, with the given Play manager. */
    private fun manager(play: AppUpdateManager, gracePeriod: Int) = CommunityVersionUpdateManager(
        appUpdateManager = play,
        versionUpdateConfigModel = VersionUpdateConfigModel.create(true, gracePeriod).getOrThrow(),
        updateDialogTimestampHandler = UpdateDialogTimestampHandlerImpl(activity.getGlobalData()),
        userManager = quiet(UserManager::class.java),
        logger = CommunityLogger(GdprRedactor.builder().anchorNonRedacted(GdprRedactor.Anchor.BEGIN).nonRedactedLength(5).build()),
        markerScope = quiet(MarkerScope::class.java) as MarkerScope<GlobalMarker>
    )

    /**
     * Runs the main looper five times with a 20 ms sleep after each, so work finished on other
     * threads has time to post back to the main thread.
     */
    private fun idle() {
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    private fun fakePlay(stalenessDays: Int) = FakeAppUpdateManager(activity).apply {
        // Offers an update with version code 2 that allows the immediate flow.
        setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // Staleness of 1 day, under the grace period, gives the dismissible dialog, and 10 days
        // gives the required one, as the tests below show.
        setClientVersionStalenessDays(stalenessDays)
    }

    @Test
    fun withoutPlayStoreNoUpdateIsFoundAndTheAppGoesOn() {
        // AppUpdateManagerFactory gives the real Play manager, which under Robolectric has no
        // store to ask.
        val manager = manager(AppUpdateManagerFactory.create(activity), gracePeriod = 3)
        manager.checkForUpdate(activity)
        idle()
        assertTrue(ShadowDialog.getLatestDialog() == null)
        assertFalse(activity.isFinishing)
        // The status may still be UNKNOWN if the Play task has not answered, so either value
        // passes.
        assertTrue(manager.status.value in setOf(VersionUpdateStatus.UNKNOWN, VersionUpdateStatus.NOT_AVAILABLE))
    }

    @Test
    fun optionalDialogShowsAtMostOnceADayAndNotNowDefers() {
        val manager = manager(fakePlay(stalenessDays = 1), gracePeriod = 3)
        // last shown three days ago
        val threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
        // 3 × 24 × 3600 × 1000 = 259,200,000 ms, so the seeded time is three days old, more than a
        // day, and the dialog may show.
        runBlocking {
            activity.getGlobalData().updateData { it.toBuilder().setLastAppUpdateDialogShownTimeMs(threeDaysAgo).build() }
        }
        manager.checkForUpdate(activity)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Being cancelable is what marks this dialog as optional.
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals(VersionUpdateStatus.DISMISSIBLE_DIALOG_SHOWN, manager.status.value)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(VersionUpdateStatus.DEFERRED, manager.status.value)

        // the shown time is stored in the background; a second check the same day shows nothing
        runBlocking { while (activity.getGlobalData().data.first().lastAppUpdateDialogShownTimeMs == threeDaysAgo) Thread.sleep(10) }
        // The loop above polls until the shown time written in the background replaces the seeded
        // one. Only then does this second check see a dialog already shown today.
        manager.checkForUpdate(activity)
        idle()
        // assertSame proves that no new dialog was created, and the status drops to NOT_AVAILABLE
        // instead of a dialog state.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(VersionUpdateStatus.NOT_AVAILABLE, manager.status.value)
    }

    @Test
    fun requiredDialogCannotBeDismissedAndCancellingTheUpdateFinishesTheActivity() {
        val play = fakePlay(stalenessDays = 10)
        val manager = manager(play, gracePeriod = 3)
        // a required dialog is not held back by one shown earlier
        UpdateDialogTimestampHandlerImpl(activity.getGlobalData()).updateDialogShownTimeStamp()
        // Waits until the background write replaces 0, the value read before it, so the check
        // below runs with a dialog shown just now.
        runBlocking { while (activity.getGlobalData().data.first().lastAppUpdateDialogShownTimeMs == 0L) Thread.sleep(10) }

        manager.checkForUpdate(activity)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(VersionUpdateStatus.NON_DISMISSIBLE_DIALOG_SHOWN, manager.status.value)
        // The negative button may be absent or hidden, so a null button counts as not shown.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown ?: false)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The fake sets isImmediateFlowVisible once the immediate flow has been started.
        assertTrue(play.isImmediateFlowVisible)
        assertEquals(VersionUpdateStatus.STARTED, manager.status.value)

        // userRejectsUpdate only changes the fake. The manager learns of it through
        // onActivityResult with RESULT_CANCELED, which for this required update finishes the
        // activity.
        play.userRejectsUpdate()
        manager.onActivityResult(activity, Activity.RESULT_CANCELED)
        assertTrue(activity.isFinishing)
        assertEquals(VersionUpdateStatus.CANCELLED, manager.status.value)
    }
}
