/*
 * Exercises the developer action menu. The dev action manager of this build offers no actions,
 * while actions added by hand through addAction become menu items, shown in a
 * BottomDrawerMenuFragment and run on click. The dev info screen is checked separately as a list
 * whose rows are copied to the clipboard on a long press. All tests share front, a themed
 * AppCompatActivity built through resume, and idle lets posted fragment and activity work run.
 */
package com.obnerex.community.sdk

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obnerex.community.R
import com.obnerex.community.activity.FeedbackActivity
import com.obnerex.community.activity.startFeedbackActivity
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuFragment
import com.obnerex.community.activity.ui.bottomdrawer.ListedMenuItems
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.scopes.AppScope
import com.salesforce.androidsdk.app.SalesforceSDKManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The FAB that opens the drawer lives in the main activity; the drawer and its actions are tested
 * directly. This build's facade is a publisher app, for which the code offers no developer menu.
 */
@RunWith(RobolectricTestRunner::class)
class DevMenuTest {

    /**
     * Moves the paused main looper's clock ahead by 200 ms, so tasks due within that window run,
     * not only the ones already pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * The app theme is set on the activity right after create, so the drawer views inflated
     * against it find that theme's attributes.
     */
    private val front = Robolectric.buildActivity(AppCompatActivity::class.java)
        .create().also { it.get().setTheme(R.style.Theme_CommunityPlayground) }.start().resume().get()

    @Test
    fun aPublisherBuildOffersNoDevActions() {
        val manager = GlobalServices.lazyDevActionManager.value
        assertFalse(manager.isDevSupportEnabled())
        // getDevActions is a suspend function, so runBlocking is used to read its result on the
        // test thread.
        assertTrue(runBlocking { manager.getDevActions(front, linkedMapOf()) }.isEmpty())
    }

    @Test
    fun theDrawerListsItsActionsAndAnActionDoesWhatItNamesThenCloses() {
        // A LinkedHashMap keeps insertion order, which is the row order the drawer is expected to
        // show below.
        val actions = linkedMapOf<String, SalesforceSDKManager.DevActionHandler>()
        actions.addAction(DevAction.SendFeedback, front, AppScope) { front.startFeedbackActivity() }
        actions.addAction(DevAction.ShowBuildInfo, front, AppScope) {
            front.startActivity(Intent(front, CommunityDevInfoActivity::class.java))
        }
        var hidden = false
        val drawer = BottomDrawerMenuFragment.getInstance(ListedMenuItems(actions.toMenuItemsWithIcons(front))) { hidden = true }
        drawer.show(front.supportFragmentManager, "drawer")
        idle()

        val list = drawer.requireView().findViewById<RecyclerView>(R.id.menu_items)
        // Robolectric gives the RecyclerView no real window size, so it is measured and laid out
        // by hand to make it create its row views.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Each row is expected to be a bare TextView; the cast fails if the item layout wraps it.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf("Send feedback", "Show build info"), rows.map { it.text.toString() })

        rows[0].performClick()
        // The activity starts after the click through posted work, so this polls up to 50 rounds,
        // about one second of real sleep in total, and yields null if nothing was started.
        val started = run {
            repeat(50) { idle(); shadowOf(front).nextStartedActivity?.let { return@run it }; Thread.sleep(20) }
            null
        }
        assertEquals(FeedbackActivity::class.java.name, started?.component?.className)
        assertFalse(drawer.isAdded && drawer.dialog?.isShowing == true)
        // Running an action closes the drawer without calling the callback passed to getInstance,
        // so hidden stays false.
        assertFalse(hidden)
    }

    @Test
    fun theDevInfoScreenListsTheInfosAndALongPressCopiesOne() {
        val info = Robolectric.buildActivity(CommunityDevInfoActivity::class.java).setup().get()
        // The dev info layout comes from the Salesforce SDK, so its list id is taken from the
        // SDK's R.
        val list = info.findViewById<ListView>(com.salesforce.androidsdk.R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        assertTrue(list.adapter.count > 0)
        val row = list.getChildAt(0)
        // The listener is called directly instead of through a simulated touch. Row 0's text1 must
        // become the clip's label, and its text2 must become the clip's text.
        list.onItemLongClickListener.onItemLongClick(list, row, 0, 0)
        val clip = (info.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(row.findViewById<TextView>(android.R.id.text1).text, clip.description.label)
        assertEquals(row.findViewById<TextView>(android.R.id.text2).text.toString(), clip.getItemAt(0).text.toString())
    }
}
