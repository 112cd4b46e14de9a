package com.obnerex.community.facade

import com.obnerex.community.app.facadeDataStore
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.runtime.readRuntimeFacade
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The facade cache: FacadeRepository with the FacadeCache flag on stores the facade it reads in the
 * app's facadeDataStore, and a second store keeps the lists as they are.
 */
@RunWith(RobolectricTestRunner::class)
class FacadeStoreTest {

    @Test
    fun theStoredFacadeReadsBackEqualAndASecondWriteDoesNotGrowItsLists() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Set before the repository reads, since the flag decides whether the facade is stored.
        LibraryFeatureFlagsService.featureFlags.setInMemoryValue("FacadeCache", true)
        val repository = FacadeRepository(context.facadeDataStore)
        val facade = readRuntimeFacade(context)

        // Two writes with the cache bypassed; the counts below catch lists that grow on each write
        // instead of being replaced.
        repeat(2) { repository.getRuntimeFacade(useCache = false) { facade } }

        val stored = context.facadeDataStore.data.first()
        assertEquals(facade, stored.asCompat())
        // A cached read must not call the loader; error() fails the test if it does.
        assertEquals(facade, repository.getRuntimeFacade(useCache = true) { error("the cache answers") })
        assertEquals(1, stored.serversCount)
        assertEquals(3, stored.connectedApp.scopesCount)
    }
}
