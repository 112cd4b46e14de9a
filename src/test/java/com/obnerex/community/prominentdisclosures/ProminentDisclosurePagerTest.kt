package com.obnerex.community.prominentdisclosures

import android.Manifest
import com.obnerex.community.permissions.CalendarPermission
import com.obnerex.community.permissions.GeoLocationPermission
import com.obnerex.community.permissions.getContactsPermissionIfPresentInFacade
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.ASK_ME_LATER
import com.obnerex.community.prominentdisclosures.DisclosureHost.Companion.CONTINUE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The disclosure pager on a plain FragmentActivity (the main activity, which hosts it in the
 * program, comes with the main screen), with the calendar and contacts permissions the shipped
 * facade names.
 */
@RunWith(RobolectricTestRunner::class)
class ProminentDisclosurePagerTest {

    /**
     * A new host per test. Its constructor stops any pager an earlier test left open on the shared
     * manager.
     */
    private val host = DisclosureHost()
    private val calendar = CalendarPermission()
    private val contacts = getContactsPermissionIfPresentInFacade()

    @Test
    fun onePagePerPermissionWithContinueAndAskMeLater() {
        // One page per permission, so two permissions give a count of 2.
        host.manager.showDisclosuresFor(listOf(calendar, contacts))

        assertTrue(host.isShowing)
        assertEquals(2, host.pager.disclosuresCount)
        assertTrue(host.texts().containsAll(listOf("Allow Calendar Access", CONTINUE, ASK_ME_LATER)))
        // The usage text ends in a newline, and contains compares whole strings.
        assertTrue(host.texts().contains("The community adds the events you join to your calendar.\n"))

        // Continue asks Android for the current page's permission and moves to the next page.
        host.tap(CONTINUE)
        val asked = shadowOf(host.activity).lastRequestedPermission
        assertEquals(calendar.code(), asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions)
        assertTrue(host.texts().contains("Allow Contacts Access"))

        // Ask Me Later on the last page closes the pager without a request. The last request stays
        // the calendar one.
        host.tap(ASK_ME_LATER)
        assertFalse(host.isShowing)
        assertFalse(host.manager.disclosuresInAction.value)
        assertEquals(calendar.code(), shadowOf(host.activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun requestsMadeWhileOneIsShownAreAllShownAfterwardsOneAfterAnother() {
        host.manager.showDisclosureFor(calendar)
        // Queued while calendar is showing, so only the calendar title is on screen.
        host.manager.showDisclosureFor(contacts)
        assertEquals(listOf("Allow Calendar Access"), host.texts().filter { it.startsWith("Allow") })

        host.tap(ASK_ME_LATER)
        assertFalse(host.isShowing)
        // Another disclosure starts before the queued one's turn comes; the queued one waits for it
        host.manager.showDisclosureFor(calendar)
        // Six seconds passes the 5 s pause. The new calendar disclosure still comes first, and
        // contacts waits for it to close.
        host.settle(6)
        assertEquals(listOf("Allow Calendar Access"), host.texts().filter { it.startsWith("Allow") })

        host.tap(ASK_ME_LATER)
        // Another pause after that close lets the queued contacts page through.
        host.settle(6)
        assertTrue(host.isShowing)
        assertEquals(listOf("Allow Contacts Access"), host.texts().filter { it.startsWith("Allow") })
    }

    @Test
    fun aDisclosureThePagerDeclinesToShowDoesNotHoldBackTheNextOne() {
        // The shipped facade has no legacy LOCATION entry, so the web page's location disclosure
        // has no usage text and the pager does not show it.
        host.manager.showDisclosuresFor(listOf(GeoLocationPermission()))
        assertFalse(host.isShowing)
        // A declined disclosure leaves nothing in action, so the next one shows at once without
        // waiting.
        assertFalse(host.manager.disclosuresInAction.value)

        host.manager.showDisclosureFor(calendar)
        assertTrue(host.isShowing)
    }
}
