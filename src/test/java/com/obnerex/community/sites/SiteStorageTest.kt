/*
 * Tests site storage over SQLDelight. MutableSitesImpl writes sites and SitesImpl reads them back
 * as a flow, and both share one siteQueries object. One test goes through PlayPubSiteService after
 * binding PlayPubAndroidService. The other tests build their own database, so each starts empty.
 */
package com.obnerex.community.sites

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.obnerex.community.data.PlayPubDatabase
import com.obnerex.community.service.PlayPubAndroidService
import com.obnerex.community.service.PlayPubSiteService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SiteStorageTest {

    /**
     * A null database name makes AndroidSqliteDriver open an in-memory database, so each call
     * returns a fresh, empty store.
     */
    private fun freshSites(): Pair<MutableSites, Sites> {
        val queries = PlayPubDatabase(
            AndroidSqliteDriver(PlayPubDatabase.Schema, RuntimeEnvironment.getApplication(), null)
        ).siteQueries
        return MutableSitesImpl(queries) to SitesImpl(queries)
    }

    /**
     * Reads only the first emission of allSites, and fails after 5 seconds if the flow never
     * emits.
     */
    private fun Sites.all() = runBlocking { withTimeout(5_000) { allSites().first() } }

    @Test
    fun upsertThroughTheSiteServiceMakesTheSiteActive() = runBlocking {
        // Binds the service to the application and to a bare LifecycleOwner whose registry is
        // never moved on.
        PlayPubAndroidService.bindAndroid(RuntimeEnvironment.getApplication(), object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        })
        // The fourth Site field, true here, is the active flag that sites.active is expected to
        // report.
        PlayPubSiteService.mutableSites.upsert(Site("s1", "https://a.example.com/s/", true, true, "Aura"))

        // filterNotNull skips any null emitted while no site is active, and first then waits for
        // the upserted site.
        val active = withTimeout(5_000) { PlayPubSiteService.sites.active.filterNotNull().first() }
        assertEquals(Site("s1", "https://a.example.com/s/", true, true, "Aura"), active)
    }

    @Test
    fun upsertKeepsActivityUnlessAskedAndOnlyOneSiteIsActive() {
        val (mutable, sites) = freshSites()
        mutable.upsert("main", "https://main.example.com", false, false, "Aura")
        mutable.upsert("sandbox", "https://sandbox.example.com", false, false, "Aura")
        // main becomes active because no site is active yet.
        mutable.setActiveIfNoneActive("main")
        // A second activation request loses while main is active.
        mutable.setActiveIfNoneActive("sandbox")
        // Updating main without setActive keeps it active and takes the new values.
        mutable.upsert("main", "https://new.example.com", true, false, "CLWR")
        // main stays active even though this upsert passed false as its fourth argument, and its
        // URL, third field and type take the new values. sandbox stays inactive.
        assertEquals(
            listOf(
                Site("main", "https://new.example.com", true, true, "CLWR"),
                Site("sandbox", "https://sandbox.example.com", false, false, "Aura")
            ),
            sites.all()
        )

        // Passing true as the fourth argument makes sandbox active and main inactive, so
        // updateActiveUrl changes only sandbox's URL.
        mutable.upsert("sandbox", "https://sandbox.example.com", false, true, "Aura")
        mutable.updateActiveUrl("https://sandbox2.example.com")
        assertEquals(
            listOf(false to "https://new.example.com", true to "https://sandbox2.example.com"),
            sites.all().map { it.isActive to it.url }
        )
    }

    @Test
    fun urlsWithAQueryAreRejectedBeforeStorage() {
        val (mutable, sites) = freshSites()
        // A URL with a query string throws InvalidUrlException, and the table stays empty
        // afterwards.
        assertThrows(InvalidUrlException::class.java) {
            mutable.upsert("main", "https://main.example.com/?a=b", false, true, "Aura")
        }
        assertEquals(emptyList<Site>(), sites.all())
    }
}
