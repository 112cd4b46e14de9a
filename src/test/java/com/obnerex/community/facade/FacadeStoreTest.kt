/*
 * Checks the facade cache through FacadeRepository with the FacadeCache flag set on in memory.
 * Each test hands getRuntimeFacade a loader lambda with useCache false, so the facade the lambda
 * returns gets stored. It then reads context.facadeDataStore back and compares it after asCompat.
 * The cases are a repeated store, enum numbers the reader only knows as UNRECOGNIZED, and a stored
 * field that a later facade leaves empty.
 */
package com.obnerex.community.facade

import com.obnerex.community.app.facadeDataStore
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.AppTypeCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asProto
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherFacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMultiAppSsoIdentityProviderCompat
import com.salesforce.obnerex.facade.api.protobuf.reader.BinaryProtobufRuntimeFacadeReaderCompat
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
        LibraryFeatureFlagsService.featureFlags.setInMemoryValue("FacadeCache", true)
        val repository = FacadeRepository(context.facadeDataStore)
        val facade = readRuntimeFacade(context)

        // Storing the same facade twice lets the list counts below show whether a second write
        // appends to the stored lists instead of replacing them.
        repeat(2) { repository.getRuntimeFacade(useCache = false) { facade } }

        val stored = context.facadeDataStore.data.first()
        assertEquals(facade, stored.asCompat())
        // The loader throws if it is called, so this equality proves that useCache true answered
        // from the store alone.
        assertEquals(facade, repository.getRuntimeFacade(useCache = true) { error("the cache answers") })
        // The stored message equals the facade, so these counts are the facade's own, one server
        // and three scopes, which a duplicating write would double.
        assertEquals(1, stored.serversCount)
        assertEquals(3, stored.connectedApp.scopesCount)
    }

    @Test
    fun valuesOfANewerSchemaAreStoredAndReadBackAsUnrecognized() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        LibraryFeatureFlagsService.featureFlags.setInMemoryValue("FacadeCache", true)
        val newer = readRuntimeFacade(context).asProto().toBuilder()
            .setTypeValue(7).setMobileOSValue(7)
            .addMarketingCloudPushes(Facade.MarketingCloudPush.newBuilder().setEnvironmentValue(7))
            .apply {
                // Index 0 requires the runtime facade to hold at least one user permission;
                // otherwise the builder lookup throws.
                getUserPermissionsBuilder(0).typeValue = 70
                brandingBuilder.appIconBuilder.xxxHighBuilder.typeValue = 70
            }
            .build()
        // Reading the bytes back through the compat reader turns the raw numbers into compat
        // values, as a real read of such a facade would.
        val facade = BinaryProtobufRuntimeFacadeReaderCompat().read(newer.toByteArray().inputStream())
        assertEquals(AppTypeCompat.UNRECOGNIZED, facade.appType)

        FacadeRepository(context.facadeDataStore).getRuntimeFacade(useCache = false) { facade }

        // Equality after the round trip means the raw numbers survive storing, not only the
        // recognized values.
        assertEquals(facade, context.facadeDataStore.data.first().asCompat())
    }

    @Test
    fun aFacadeWithoutAnIdentityProviderClearsTheStoredOne() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        LibraryFeatureFlagsService.featureFlags.setInMemoryValue("FacadeCache", true)
        val repository = FacadeRepository(context.facadeDataStore)
        // The cast gives access to copy and fails if readRuntimeFacade returns another facade
        // type.
        val facade = readRuntimeFacade(context) as PublisherFacadeCompat

        repository.getRuntimeFacade(useCache = false) {
            facade.copy(multiAppSsoIdentityProvider = PublisherMultiAppSsoIdentityProviderCompat("idp"))
        }
        repository.getRuntimeFacade(useCache = false) { facade }

        // The second facade has no identity provider, so the store must drop the earlier one
        // instead of keeping it.
        assertEquals(null, context.facadeDataStore.data.first().asCompat().multiAppSsoIdentityProvider)
    }
}
