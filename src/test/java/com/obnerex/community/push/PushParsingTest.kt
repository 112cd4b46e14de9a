/*
 * Checks how parsePayload turns a push message's JSON into a payload: fields are read from the
 * object under the sfdc key, other top-level keys such as other are ignored, and notifType picks
 * the notification type. The content helper builds that JSON from key/value pairs. The tests add
 * pairs to the required base set, or remove pairs from it.
 */
package com.obnerex.community.push

import android.app.Application
import com.obnerex.community.sfdcid.SfdcId
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushParsingTest {

    /**
     * String values are wrapped in quotes and other values are written as they stand, so the Long
     * timestamp becomes a JSON number. Nothing is escaped, so a value that needs quotes inside it
     * must be passed already escaped, as targetPageRef is.
     */
    private fun content(vararg sfdc: Pair<String, Any>) = """{"sfdc": {${
        sfdc.joinToString(",") { (k, v) -> "\"$k\": " + if (v is String) "\"$v\"" else "$v" }
    }}, "other": 1}"""

    private val required = arrayOf(
        "oid" to "00D000000000001", "uid" to "005000000000001AAA", "sid" to "0D5000000000001",
        "alertTitle" to "New answer", "alertBody" to "Pat answered.", "timestamp" to 1714730000000L,
    )

    @Test
    fun payloadWithEveryFieldIsACustomPushWithItsLinks() {
        // The Kotlin literal \\\" puts \" into the JSON text, which JSON reads back as a plain
        // quote, so targetPageRef parses to the unescaped string asserted below.
        val payload = parsePayload(
            content(*required, "nid" to "0Ml000000000002AAA", "notifType" to "0ML000000000009",
                "targetPageRef" to "{\\\"type\\\":\\\"standard__namedPage\\\"}")
        )

        assertEquals(SfdcId.from("0D5000000000001"), payload.sourceId)
        assertEquals("0Ml000000000002AAA", payload.notificationId)
        assertEquals(NotificationType.CustomPush(SfdcId.from("0ML000000000009")), payload.notificationType)
        assertEquals("{\"type\":\"standard__namedPage\"}", payload.targetPageRef)
    }

    @Test
    fun optionalFieldsMayBeMissingAndOtherTypesAreStandard() {
        // Only notifType is added to the base set, so nid and targetPageRef are absent and come
        // back null.
        val payload = parsePayload(content(*required, "notifType" to "community_welcome"))

        assertNull(payload.notificationId)
        assertNull(payload.targetPageRef)
        assertEquals(NotificationType.StandardPush, payload.notificationType)
    }

    @Test
    fun missingRequiredFieldsOrSfdcKeyThrow() {
        assertThrows(SerializationException::class.java) {
            // alertTitle is removed but notifType is kept, so the only missing field is the title.
            parsePayload(content(*required.filter { it.first != "alertTitle" }.toTypedArray(), "notifType" to "x"))
        }
        // The base set alone has no notifType, so leaving out that field must also throw.
        assertThrows(SerializationException::class.java) { parsePayload(content(*required)) }
        // There is no sfdc key at all.
        assertThrows(SerializationException::class.java) { parsePayload("""{"content": "x"}""") }
        // parseNotification given only an id also fails with SerializationException.
        assertThrows(SerializationException::class.java) { parseNotification("""{"id": "0Ml000000000001AAA"}""") }
    }
}
