package com.obnerex.community.facade

import com.obnerex.community.app.facadeDataStore
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asProtoFromBuilder
import com.salesforce.obnerex.facade.runtime.readRuntimeFacade
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The facade cache as FacadeRepository writes it (FacadeRepository itself waits for GlobalServices):
 * the app's facadeDataStore, updated with asProtoFromBuilder(metadata.toBuilder()).
 */
@RunWith(RobolectricTestRunner::class)
class FacadeStoreTest {

    @Test
    fun theStoredFacadeReadsBackEqualAndASecondWriteDoesNotGrowItsLists() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val facade = readRuntimeFacade(context)
        val store = context.facadeDataStore

        repeat(2) {
            store.updateData { metadata -> facade.asProtoFromBuilder(metadata.toBuilder()) }
        }

        val stored = store.data.first()
        assertEquals(facade, stored.asCompat())
        assertEquals(1, stored.serversCount)
        assertEquals(3, stored.connectedApp.scopesCount)
    }
}
