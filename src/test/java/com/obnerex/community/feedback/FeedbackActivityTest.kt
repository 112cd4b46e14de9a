/*
 * Drives the feedback screen under Robolectric against a local CommunityServer stub. Each test
 * points AppCenterLogUploader.logsUrl at a port, walks issue picking and text entry through
 * feedbackWith, presses send, and checks the toasts, the uploaded logs and whether the activity
 * finishes. The main looper is paused, so idle runs posted work, and await polls because the send
 * ends some time after the click. A successful upload with a mail app closes the screen; a failed
 * upload or a missing mail app leaves it open with the button enabled again.
 */
package com.obnerex.community.feedback

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obnerex.community.R
import com.obnerex.community.activity.FeedbackActivity
import com.obnerex.community.activity.startFeedbackActivity
import com.obnerex.community.stubserver.CommunityServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    companion object {
        private lateinit var server: CommunityServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, which tests read back with port() to build
            // the upload URL; this one server serves every test in the class.
            server = CommunityServer.start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 20 s of wall time. Each round advances the main looper by 50 ms and returns
     * the first non-null value of block. It then sleeps 20 ms so that work off the main thread can
     * progress, and past the deadline it throws AssertionError.
     */
    private fun <T : Any> await(block: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Opens the feedback screen from a front activity, picks the first issue and writes [text]. */
    private fun feedbackWith(text: String): FeedbackActivity {
        val front = Robolectric.buildActivity(Activity::class.java).setup().get()
        front.startFeedbackActivity()
        // The screen is built from the intent that startFeedbackActivity started on the front
        // activity, taken from that activity's shadow.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(front).nextStartedActivity)
            .setup().get()
        idle()
        val next = activity.findViewById<Button>(R.id.nextButton)
        assertFalse(next.isEnabled)
        val issues = activity.findViewById<RecyclerView>(R.id.issues)
        // With no window no layout pass runs, so measuring and laying out by hand makes the
        // RecyclerView create its rows; seven issue rows are expected.
        issues.measure(0, 0)
        issues.layout(0, 0, 1000, 2000)
        assertEquals(7, issues.childCount)
        (issues.getChildAt(0) as CompoundButton).performClick()
        idle()
        assertTrue(next.isEnabled)
        next.performClick()
        idle()

        // The same nextButton id serves as the send button on the text step, where it stays
        // disabled until text is entered.
        val send = activity.findViewById<Button>(R.id.nextButton)
        assertFalse(send.isEnabled)
        activity.findViewById<EditText>(R.id.freeFormFeedback).setText(text)
        idle()
        assertTrue(send.isEnabled)
        return activity
    }

    @Test
    fun pickIssuesWriteOptOutReadThePolicyAndSendUploadsTheLogs() {
        AppCenterLogUploader.logsUrl = "http://localhost:${server.port()}/logs?Api-Version=1.0.0"
        val activity = feedbackWith("The page stays white")
        activity.findViewById<CompoundButton>(R.id.optInToContactSwitch).performClick()

        // Opening the policy replaces the form, so the app bar is present and the text field is
        // gone until back is pressed; the text must survive the round trip.
        activity.findViewById<Button>(R.id.privacyPolicyButton).performClick()
        idle()
        assertTrue(activity.findViewById<android.view.View>(R.id.appBarLayout) != null)
        assertEquals(null, activity.findViewById<android.view.View>(R.id.freeFormFeedback))
        activity.onBackPressed()
        idle()
        assertEquals("The page stays white", activity.findViewById<EditText>(R.id.freeFormFeedback).text.toString())

        val before = server.uploadedLogs().size
        activity.findViewById<Button>(R.id.nextButton).performClick()
        await { activity.takeIf { it.isFinishing } }
        // One send is expected to add two entries to the server's uploaded logs.
        assertEquals(before + 2, server.uploadedLogs().size)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Logs uploaded"))
    }

    @Test
    fun aFailedUploadSaysSoAndTheScreenStays() {
        // Starting and stopping a server yields a port that nothing listens on, so the upload
        // fails.
        val closed = CommunityServer.start(0).also { it.stop() }
        AppCenterLogUploader.logsUrl = "http://localhost:${closed.port()}/logs?Api-Version=1.0.0"
        val activity = feedbackWith("It crashed")
        activity.findViewById<Button>(R.id.nextButton).performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Unable to upload the logs") } }
        // sending is over and the feedback can be sent again
        await { activity.findViewById<Button>(R.id.nextButton).takeIf { it.isEnabled } }
        assertFalse(activity.isFinishing)
    }

    // A sandbox of its own, so the services are made with this test's application, whose started
    // activities are checked against the installed ones.
    @Test
    @Config(instrumentedPackages = ["com.obnerex.community.feedback"])
    fun withNoMailAppTheScreenStaysWithTheText() {
        AppCenterLogUploader.logsUrl = "http://localhost:${server.port()}/logs?Api-Version=1.0.0"
        val activity = feedbackWith("The page stays white")
        // This is set after the screen is open, so only the later mailto intent finds no installed
        // activity. That intent throws ActivityNotFoundException and reaches the no-mail-app
        // branch of sendFeedback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        activity.findViewById<Button>(R.id.nextButton).performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Logs uploaded") } }
        await { activity.findViewById<Button>(R.id.nextButton).takeIf { it.isEnabled } }
        assertTrue(ShadowToast.showedToast(activity.getString(com.obnerex.community.l10n.R.string.feedback_no_email_client_found)))
        assertFalse(activity.isFinishing)
        assertEquals("The page stays white", activity.findViewById<EditText>(R.id.freeFormFeedback).text.toString())
    }
}
