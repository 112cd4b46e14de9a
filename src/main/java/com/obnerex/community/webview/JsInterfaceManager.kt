/*
 * Connects a community web view to native features. The constructor builds Nimbus plugins for
 * barcode, location, contacts, calendar, app review and biometrics, all sharing one AILTN logger,
 * and gathers the app's own JavaScript interfaces. injectInterfaces binds the non-null plugins
 * through the Nimbus bridge, then registers each interface under its jsName. injectSources runs
 * three script files in the page concurrently and returns once all have finished.
 */
package com.obnerex.community.webview

import android.app.Activity
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.bridge.BridgeJsInterface
import com.obnerex.community.bridge.OauthBridgeInterface
import com.obnerex.community.interfaces.JsInterface
import com.obnerex.community.javascript.EvaluationResult
import com.obnerex.community.javascript.JavascriptEvaluator
import com.obnerex.community.nimbus.ContactsPluginBinder
import com.obnerex.community.nimbus.barcode.BarcodePluginBinder
import com.obnerex.community.nimbus.calendar.CalendarPluginBinder
import com.obnerex.community.nimbus.location.LocationPluginBinder
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.scopes.AppScope
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.bridge.webview.bridge
import com.salesforce.nimbus.instrumentation.NimbusAILTNLogger
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.plugin.appreviewservice.AppReviewService
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsService
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class JsInterfaceManager(
    activity: CommunitiesWebviewActivity,
    engine: CommunityWebViewEngineProvider,
    internalBridgeJsInterface: InternalBridgeJsInterface,
    bridgeJsInterface: BridgeJsInterface,
    promiseJsInterface: PromiseJsInterface,
    oauthBridgeInterface: OauthBridgeInterface,
    internal val injectedJsPath: File,
    communitiesWebViewPermissionManager: PermissionManager
) {
    /**
     * Set in the init block below. It has to stay above the binder properties, because Kotlin runs
     * initializers in declaration order and each binder reads this logger.
     */
    private val nimbusLoggerDelegate: NimbusAILTNLogger

    init {
        nimbusLoggerDelegate = NimbusAILTNLogger(
                activity,
                GlobalServices.userManager.retrieveAnalyticsManager()
        )
    }
    /**
     * Each binder casts GlobalServices.prominentDisclosureManager to ProminentDisclosureManager,
     * and that cast throws ClassCastException if the service is of another type.
     */
    private val contactsPluginBinder: ContactsPluginBinder = ContactsPluginBinder(
            activity,
            nimbusLoggerDelegate,
            communitiesWebViewPermissionManager,
            (GlobalServices.prominentDisclosureManager as ProminentDisclosureManager)
            )

    private val locationPluginBinder: LocationPluginBinder = LocationPluginBinder(
            activity,
            nimbusLoggerDelegate,
            communitiesWebViewPermissionManager,
            (GlobalServices.prominentDisclosureManager as ProminentDisclosureManager)
    )

    private val calendarPluginBinder: CalendarPluginBinder = CalendarPluginBinder(
            activity,
            nimbusLoggerDelegate,
            communitiesWebViewPermissionManager,
            (GlobalServices.prominentDisclosureManager as ProminentDisclosureManager)
    )

    /**
     * Unlike the other binders, this one also takes a CameraPermission built with null, alongside
     * the shared permission manager.
     */
    private val barcodePluginBinder: BarcodePluginBinder = BarcodePluginBinder(
    activity,
    nimbusLoggerDelegate,
    CameraPermission(null),
            communitiesWebViewPermissionManager,
            (GlobalServices.prominentDisclosureManager as ProminentDisclosureManager)
    )

    /**
     * Entries are nullable because a binder's bindablePlugin may be null; injectInterfaces drops
     * nulls before binding.
     */
    internal val pluginList: List<BindablePlugin?> = listOf(
            barcodePluginBinder.bindablePlugin,
            locationPluginBinder.bindablePlugin,
            contactsPluginBinder.bindablePlugin,
            calendarPluginBinder.bindablePlugin,
            AppReviewService(activity as Activity, nimbusLoggerDelegate as NimbusLogger),
            BiometricsService(activity, nimbusLoggerDelegate as NimbusLogger)
    )

    /**
     * The promise interface is registered with the others, so the page can answer eval() calls.
     */
    internal val interfaces: List<JsInterface> = listOfNotNull(
            internalBridgeJsInterface,
            bridgeJsInterface,
            oauthBridgeInterface,
            promiseJsInterface
    )

    /**
     * When set, it is completed by injectSources after every script evaluation ends; while null,
     * the safe call leaves it untouched.
     */
    private var injectedDeferred: CompletableDeferred<Unit>? = null

    /**
     * The evaluator is read from the engine once, at construction.
     */
    internal val jsEvaluator: JavascriptEvaluator = engine.JSEvaluator



    /**
     * Runs on AppScope's context. Plugins are bound to the bridge first, then the interfaces are
     * added.
     */
    internal suspend fun injectInterfaces(webView: CommunityWebView) = withContext(AppScope.coroutineContext) {
        webView.bridge {
            pluginList.filterNotNull().map { bind(it) }
        }
        GlobalServices.logger.i("Injecting JavaScript interfaces")
        // Each interface is exposed to page JavaScript under its own jsName, so two interfaces
        // sharing a name would clash.
        interfaces.map { webView.addJavascriptInterface(it, it.jsName) }
    }

    internal suspend fun injectSources(
            webView: CommunityWebView
    ) = coroutineScope {
        val jsEvaluations = mutableListOf<Deferred<EvaluationResult?>>()
        // Script paths are relative File objects; the evaluator decides how they are resolved.
        jsEvaluations += async { jsEvaluator.evaluateJavaScript(webView, File("nimbus.js")) }
        jsEvaluations += async { jsEvaluator.evaluateJavaScript(webView, injectedJsPath) }
        jsEvaluations += async {
            jsEvaluator.evaluateJavaScript(webView, File("community-cordova-interface.js"))
        }
        // Waits for all three evaluations, which may finish in any order; their results are
        // discarded.
        jsEvaluations.awaitAll()
        injectedDeferred?.complete(Unit)
    }
}
