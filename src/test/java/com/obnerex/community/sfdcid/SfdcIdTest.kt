/*
 * Checks two things. SfdcId.from trims its input, gives a 15-character id its 18-character form
 * with a case checksum, and rejects malformed ids. GdprRedactor, set here to keep the last 4
 * characters, masks some ids in free text and leaves others alone.
 */
package com.obnerex.community.sfdcid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SfdcIdTest {

    @Test
    fun fifteenCharacterIdsGainTheirCaseChecksum() {
        assertEquals("001D000000IqhSLIAZ", SfdcId.from(" 001D000000IqhSL ").toString())
        // The 15- and 18-character forms of one id are equal once parsed.
        assertEquals(SfdcId.from("001D000000IqhSL"), SfdcId.from("001D000000IqhSLIAZ"))
    }

    @Test
    fun malformedIdsAreRejected() {
        // Each entry must throw IllegalArgumentException. The string doubles as the assertion
        // message, so a failure names its case.
        listOf(
            "001D000000IqhSLAAA", // wrong checksum
            "001D000000IqhSLiaz", // checksum compared case-sensitively
            "001D0X0000IqhSL",    // sixth character must be 0
            "001D000000IqhS",     // length
            "001D000000Iq-SL"
        ).forEach { assertThrows(it, IllegalArgumentException::class.java) { SfdcId.from(it) } }
    }

    @Test
    fun gdprRedactorMasksOnlyUserIds() {
        val redactor = GdprRedactor.builder()
            .anchorNonRedacted(GdprRedactor.Anchor.END)
            .nonRedactedLength(4)
            .build()
        // Inside text, the masked id keeps its 15-character length: 11 stars, then the last 4
        // characters. The other id is left unchanged.
        assertEquals(
            "user ***********CdEf opened 001D000000IqhSLIAZ",
            redactor.redactAll("user 005D00000AbCdEf opened 001D000000IqhSLIAZ")
        )
        // redact returns the 18-character form: 14 stars, then the last 4 characters of the
        // checksummed id.
        assertEquals("**************fIQK", redactor.redact("005D00000AbCdEf").toString())
        // An id this redactor does not mask gives null rather than the id.
        assertNull(redactor.redact("001D000000IqhSL"))
    }
}
