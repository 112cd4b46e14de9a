package com.salesforce.nimbus.plugin

import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.ServiceAccessException
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiometricsServiceTest {

    @Test
    fun aServiceTheHostDisabledAnswersServiceNotEnabled() {
        val service = BiometricsService(RuntimeEnvironment.getApplication(), null)
        service.enablementCheck = { context, complete ->
            assertEquals("IsBiometricsReady", context?.get("PluginTaskName"))
            complete(EnablementCheckResult.failure("off by policy", ServiceAccessException.ExceptionKind.PLUGIN_NOT_ENABLED))
        }
        val page = PageBridge(service)

        page.call("isBiometricsReady", """[null, "cb1"]""")

        assertEquals(
            """[false,{"code":"SERVICE_NOT_ENABLED","message":"PLUGIN_NOT_ENABLED - off by policy"}]""",
            page.awaitCallback("cb1")
        )
    }
}
