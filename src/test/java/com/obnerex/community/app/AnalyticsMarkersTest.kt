package com.obnerex.community.app

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.stubserver.CommunityServer
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.ui.LoginActivity
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Analytics markers: a GlobalMarkerScope start/end lands in the SDK stand-in's event store.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsMarkersTest : AppCoreTest() {

    @Test
    fun aGlobalMarkerWritesItsEventToTheEventStore() {
        val store = SalesforceAnalyticsManager.getUnauthenticatedInstance().eventStoreManager
        store.deleteAllEvents()
        GlobalServices.markerScope.start(GlobalMarker.AuthConfigRequest)
        GlobalServices.markerScope.end(GlobalMarker.AuthConfigRequest) { setAttributes("checked" to true) }
        val event = await { store.fetchAllEvents().firstOrNull { it.name.contains("AuthConfigRequest") } }
        assertTrue(event.attributes.getBoolean("checked"))
        assertTrue(event.endTime >= event.startTime)
    }
}
