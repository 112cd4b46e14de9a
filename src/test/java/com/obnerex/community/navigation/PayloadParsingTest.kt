/*
 * Checks how String.parsePayload turns the page's navigation JSON into menu items and a branding
 * tint, and how it keeps the result in the process-wide parsedNativeNavigationJson. Once a parse
 * succeeds, later valid input returns that same payload, so each test clears the field before it
 * runs.
 */
package com.obnerex.community.navigation

import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The page's navigation JSON as UiLoader reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayloadParsingTest {
    /**
     * parsedNativeNavigationJson outlives a single test, so it is cleared here to give each test
     * the state of a fresh process.
     */
    @Before fun newProcess() { parsedNativeNavigationJson = null }

    @Test
    fun badOrEmptyNavigationGivesNoPayload() {
        // Each input is passed as the assertion message, so a failure names the string that
        // unexpectedly produced a payload.
        listOf(null, "", "  ", "{}", """{"menuItems": []}""", "not json", """{"menuItems": [{"name": "Home"}]}""",
            """{"branding": {"barTintColor": "no colour"}, "menuItems": [{"name": "Home", "targetUrl": "https://c.test/s/"}]}""")
            .forEach { assertNull(it, it.parsePayload()) }
    }

    @Test
    fun theFirstPayloadIsKeptForTheProcess() {
        val payload = """{"branding": {"barTintColor": "#FF0000"}, "menuItems": [{"name": "Home", "targetUrl": "https://c.test/s/"}]}""".parsePayload()!!
        assertEquals(listOf(MenuItem("Home", URI("https://c.test/s/"))), payload.menuItems)
        // The hex colour "#FF0000" comes back as an ARGB int with full alpha, 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), payload.branding!!.barTintColor)
        // Different valid JSON still yields the payload kept from the first parse.
        assertEquals(payload, """{"menuItems": [{"name": "Other", "targetUrl": "https://c.test/s/other"}]}""".parsePayload())
        // Blank input gives null even though a payload is kept.
        assertNull(" ".parsePayload())
    }
}
