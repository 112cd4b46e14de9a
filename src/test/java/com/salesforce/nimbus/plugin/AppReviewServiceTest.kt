/*
 * Calls the review plug-in through the page bridge with FakeReviewManager, which lets the review
 * flow complete without the Play Store. With ignoreIfAlreadyRequestedForCurrentVersion, the first
 * request succeeds and stores the app version in the plug-in's DataStore. A second request for the
 * same version then answers ALREADY_REQUESTED_FOR_CURRENT_APP_VERSION. A request without the
 * option still succeeds.
 */
package com.salesforce.nimbus.plugin

import android.app.Activity
import com.google.android.play.core.review.testing.FakeReviewManager
import com.salesforce.nimbus.plugin.appreviewservice.AppReviewDataStoreImpl
import com.salesforce.nimbus.plugin.appreviewservice.AppReviewLauncherImpl
import com.salesforce.nimbus.plugin.appreviewservice.AppReviewService
import com.salesforce.nimbus.plugin.appreviewservice.datastore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppReviewServiceTest {

    @Test
    fun aSecondRequestForTheSameVersionIsSkippedOnlyWhenThePageAsks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = AppReviewService(activity, null)
        service.appReviewLauncher = AppReviewLauncherImpl(FakeReviewManager(activity))
        val page = PageBridge(service)

        page.call("requestAppReview", """[{"ignoreIfAlreadyRequestedForCurrentVersion": true}, "cb1"]""")
        assertEquals("[null]", page.awaitCallback("cb1"))
        // the version is remembered in the background
        repeat(500) {
            // Polls up to 500 times, 10 ms apart, until the last requested version is stored; the
            // second request relies on finding it there.
            if (runBlocking { activity.datastore.data.first()[AppReviewDataStoreImpl.LAST_VERSION_REQUESTED_KEY] } == null) Thread.sleep(10)
        }

        page.call("requestAppReview", """[{"ignoreIfAlreadyRequestedForCurrentVersion": true}, "cb2"]""")
        assertEquals(
            """[{"code":"ALREADY_REQUESTED_FOR_CURRENT_APP_VERSION","message":"Skipping requesting review as already requested for current version"}]""",
            page.awaitCallback("cb2")
        )

        page.call("requestAppReview", """[null, "cb3"]""")
        assertEquals("[null]", page.awaitCallback("cb3"))
    }
}
