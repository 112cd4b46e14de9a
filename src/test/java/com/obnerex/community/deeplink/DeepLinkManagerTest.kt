/*
 * Checks that deep links survive being stored in an Intent and read back, that record ids become
 * notification links to their detail page, and that intents without a link parse to nothing. The
 * manager is built over a fixed ManagedUrlManager that resolves text against one community base
 * URI, so every expected URL here is relative to that base. Each link is written with writeTo,
 * passed through a parcel as another process would receive it, and must come back from parse equal
 * to the original.
 */
package com.obnerex.community.deeplink

import android.content.Intent
import android.os.Parcel
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.uri.AbsoluteUrlResult
import com.obnerex.community.uri.Location2
import com.obnerex.community.uri.ManagedUrlManager
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkManagerTest {

    /** Resolves against a fixed community: absolute http(s) text opens within the app. */
    private val manager = DeepLinkManager(object : ManagedUrlManager {
        // Text that absoluteUrl resolves against the base becomes a WithinApp location. Text it
        // cannot resolve is kept unchanged as an External location.
        override fun resolve(text: String): Location2.Managed =
            when (val url = with(AbsoluteUrlResult.AbsoluteUrl) {
                text.absoluteUrl(MutableStateFlow(URI("https://c.example.com/s/")))
            }) {
                is AbsoluteUrlResult.AbsoluteUrl -> Location2.Managed.WithinApp(url)
                AbsoluteUrlResult.NotResolvable -> Location2.Managed.External(text)
            }

        // Every URL counts as within the app, so no test here depends on the strictness check.
        override fun isStrictlyWithinApp(url: URI) = true
    })

    /** The intent as another process gets it: written to a parcel and read back. */
    private fun Intent.parcelled(): Intent {
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            // The position must be rewound after writing, or createFromParcel would start reading
            // at the end of the data.
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun createdLinksSurviveTheIntentRoundTrip() {
        // One link from each create variant (URL text, record id, page reference) must round-trip,
        // with equality decided by the links' own equals.
        listOf(
            manager.create("https://c.example.com/s/topic/1", Source.Unknown),
            manager.create(SfdcId.from("001D000000IqhSL")),
            manager.createPageRef("""{"type":"standard__recordPage"}""", Source.Notification)
        ).forEach { link ->
            assertEquals(link, manager.parse(link.writeTo(Intent()).parcelled()))
        }
    }

    @Test
    fun recordIdsOpenTheirDetailPageFromANotification() {
        val link = manager.create(SfdcId.from("001D000000IqhSL")) as DeepLink.Location
        assertEquals(Source.Notification, link.source)
        // The 15-character id is expected in the URL with three characters appended, under the
        // base's "detail/" path.
        assertEquals("https://c.example.com/s/detail/001D000000IqhSLIAZ",
            (link.location as Location2.Managed.WithinApp).managedUrl.value.toString())
    }

    @Test
    fun intentsWithoutALinkParseToNothingAndForeignLinksAreUnknown() {
        assertNull(manager.parse(null))
        assertNull(manager.parse(Intent(Intent.ACTION_MAIN)))
        assertNull(Intent().parseNotificationId())
        // An ACTION_VIEW intent was not filled by writeTo, yet parse still returns a link for it.
        // That link's source is Unknown; a null result would fail the assertion.
        val viewed = manager.parse(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://c.example.com/s/a")))
        assertEquals(Source.Unknown, viewed?.source)
        assertEquals("n1", Intent().putExtra(EXTRA_NOTIFICATION_ID, "n1").parseNotificationId())
    }
}
