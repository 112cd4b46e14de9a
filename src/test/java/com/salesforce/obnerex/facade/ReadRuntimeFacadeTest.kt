/*
 * Checks, under Robolectric, how the publisher facade is read and mapped between its protobuf form
 * and the compat types the app uses. One test reads the facade that the application itself
 * provides. The others build protos in place through facadeWith, which sets an app id and a server
 * list on a MobilePublisherAppMetadata builder and converts the result with asCompat. Together
 * they cover parse failures from the text-protobuf reader, the /s/ handling of site URLs, the
 * choice of build type, and the defaults written when a compat value has no proto counterpart.
 */
package com.salesforce.obnerex.facade

import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.buildTypeX
import com.meltafen.facade.extensions.toCommunity
import com.meltafen.facade.extensions.toLogin
import com.salesforce.obnerex.facade.api.AppTypeCompat
import com.salesforce.obnerex.facade.api.EnvironmentCompat
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asProto
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMarketingCloudPushCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherServerCompat
import com.salesforce.obnerex.facade.api.protobuf.reader.TextProtobufRuntimeFacadeReaderCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import com.salesforce.obnerex.facade.runtime.readRuntimeFacade
import com.salesforce.mobile.publisher.facade.v2.Facade
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadRuntimeFacadeTest {

    @Test
    fun theShippedFacadeNamesTheCommunityServerLoginUrlAndBuildType() {
        // The values asserted in this test are those of the facade that the Robolectric
        // application provides, so changing that facade changes what must hold here.
        val facade = readRuntimeFacade(RuntimeEnvironment.getApplication())

        val publisher = facade.buildTypeX as BuildTypeX.Publisher
        val server = publisher.communityServer
        val site = URI(server.url)
        assertEquals("localhost", site.host)
        assertEquals("/s/", site.path)
        assertEquals(URI("http://localhost:${site.port}"), site.toLogin(server.hasSlashS))
        assertEquals(AppTypeCompat.EXPERIENCE, facade.appType)
        assertEquals(listOf("api", "web", "refresh_token"), facade.connectedApp.scopes)
    }

    @Test
    fun brokenTextProtoIsAFacadeReadException() {
        // Two different inputs are checked: a message cut off mid-value and an unknown field name.
        // Both are expected to surface as FacadeReadException.
        assertThrows(FacadeReadException::class.java) {
            TextProtobufRuntimeFacadeReaderCompat().read("servers { url: ".byteInputStream())
        }
        assertThrows(FacadeReadException::class.java) {
            TextProtobufRuntimeFacadeReaderCompat().read("no_such_field: 1".byteInputStream())
        }
    }

    @Test
    fun siteUrlsAreNormalisedAroundTheSlashS() {
        // Worked case: for /site/s/page, toLogin(true) cuts at /s/ and keeps /site with no
        // trailing slash, while toCommunity(true) keeps /site/s/. A URL given the false flag, such
        // as /site/, is left as it is.
        val page = URI("https://host.example/site/s/page")
        assertEquals(URI("https://host.example/site"), page.toLogin(true))
        assertEquals(URI("https://host.example/site/s/"), page.toCommunity(true))
        assertEquals(URI("https://host.example/site/"), URI("https://host.example/site/").toCommunity(false))
        // A url ending in /s/ counts as slash-s even when the flag says otherwise.
        val unflagged = PublisherServerCompat("https://host.example/site/s/", false, false, "x")
        assertEquals(
            "https://host.example/site/s/",
            (facadeWith(listOf(unflagged)).buildTypeX as BuildTypeX.Publisher).communityServer.url
        )
    }

    @Test
    fun aPublisherNeedsAServerButAPlaygroundDoesNot() {
        // With no servers, the Publisher build type is still produced, and the failure only comes
        // when communityServer is read. Changing only the app id makes the same empty list a
        // Playground.
        val publisher = facadeWith(emptyList()).buildTypeX as BuildTypeX.Publisher
        assertThrows(Exception::class.java) { publisher.communityServer }
        val playground = facadeWith(emptyList(), "com.obnerex.mycommunity.devplayground.debug")
        assertTrue(playground.buildTypeX is BuildTypeX.Playground)
    }

    @Test
    fun compatValuesTheProtoCannotHoldAreWrittenAsDefaults() {
        val push = PublisherMarketingCloudPushCompat(
            "a", "b", "c", "d", "e", "f", "g", "h", false, false, false, false,
            EnvironmentCompat.SANDBOX
        )
        assertEquals(Facade.Environment.SANDBOX, push.asProto().environment)
        // An unset environment is the proto default rather than a crash.
        val unset = object : com.salesforce.obnerex.facade.api.MarketingCloudPushCompat by push {
            override val environment: EnvironmentCompat? = null
        }
        assertEquals(Facade.Environment.PRODUCTION, unset.asProto().environment)

        // An enum value the proto does not know, 42 here, reads back as UNRECOGNIZED. Writing it
        // out again gives IN_APP_BROWSER, not the raw 42.
        val urls = readRuntimeFacade(RuntimeEnvironment.getApplication()).urlManagement
        assertEquals(UrlDefaultBehaviorCompat.IN_APP_BROWSER, urls.defaultBehavior)
        val unknown = Facade.UrlManagement.newBuilder().setDefaultBehaviorValue(42).build().asCompat()
        assertEquals(UrlDefaultBehaviorCompat.UNRECOGNIZED, unknown.defaultBehavior)
        assertEquals(Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER, unknown.asProto().defaultBehavior)
    }

    /**
     * The default app id gives a Publisher build type, as the test above shows.
     */
    private fun facadeWith(servers: List<PublisherServerCompat>, appId: String = "com.example.app") =
        Facade.MobilePublisherAppMetadata.newBuilder()
            .setAppId(appId)
            .addAllServers(servers.map { it.asProto() })
            .build()
            .asCompat()
}
