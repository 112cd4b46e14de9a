package com.salesforce.mobile.extension.sdk.api

import com.salesforce.mobile.extension.sdk.api.app.Permissions
import com.salesforce.mobile.extension.sdk.api.cache.Cache
import com.salesforce.mobile.extension.sdk.api.logging.Eventing
import com.salesforce.mobile.extension.sdk.api.logging.Instrumentation
import com.salesforce.mobile.extension.sdk.api.logging.Logger
import com.salesforce.mobile.extension.sdk.api.navigation.Navigation
import com.salesforce.mobile.extension.sdk.api.network.Network
import com.salesforce.mobile.extension.sdk.api.service.ServiceProvider
import com.salesforce.mobile.extension.sdk.api.ui.UIRendering
import com.salesforce.mobile.extension.sdk.common.models.ApplicationContext
import com.salesforce.mobile.extension.sdk.common.models.User

/**
 * Class for vending different native APIs
 *
 * @property navigation bridge navigation support
 * @property network bridge network support
 * @property cache bridge cache support
 * @property instrumentation bridge instrumentation support
 * @property eventing bridge eventing support
 * @property ui bridge ui rendering support
 * @property logger bridge logging support
 * @property user provides Salesforce user attributes
 * @property applicationContext provides application context attributes
 * @property permissions bridge permission support
 * @property serviceProvider provides additional services
 */
class PlatformAPI(
    val navigation: Navigation? = null,
    val network: Network? = null,
    val cache: Cache? = null,
    val instrumentation: Instrumentation? = null,
    val eventing: Eventing? = null,
    val ui: UIRendering? = null,
    val logger: Logger? = null,
    val user: User? = null,
    val applicationContext: ApplicationContext? = null,
    var permissions: Permissions? = null,
    val serviceProvider: ServiceProvider? = null

)
