package com.obnerex.community.bridge

import android.webkit.JavascriptInterface
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.downloads.NativeDownloadManager
import com.obnerex.community.interfaces.JsInterface
import com.obnerex.community.uri.isSsoUrl
import com.salesforce.androidsdk.util.AuthConfigUtil
import java.lang.ref.WeakReference
import java.net.URISyntaxException

/**
 * JavaScript Bridge object that gives the webview a set of APIs that we can use to defer various
 * actions to native-only bits, and then resolve between the two.
 *
 * When invoked, the JS API will be accessible under the value of [jsName]. So in this, the APIs
 * can be called within the web app environment at `_NativeBridge.invokeNative()`.
 *
 * @property activity a weak reference to the current activity. If the activity goes away at any
 * point, actions will just shut down pretty early. To that end, it's important that the activity
 * is a weak reference as it's okay if it goes away for any reason.
 * @property promiseManager the current promise manager that was created for the activity. Allows
 * for resolving promises deferred calls across JS/native boundary
 * @property actionDispatcher for parsing out the action strings that come in across the bridge.
 *
 * @see ActionDispatcher
 */
class BridgeJsInterface(
    private val logger: Logger,
    private val activity: WeakReference<CommunitiesWebviewActivity>,
    private val promiseManager: BridgePromiseManager,
    private val actionDispatcher: ActionDispatcher,
    private val nativeDownloadManager: NativeDownloadManager
) : JsInterface {
    /**
     * Must match the object name the web app calls, as in `_NativeBridge.invokeNative(...)`;
     * renaming it breaks every JS caller.
     */
    override val jsName = "_NativeBridge"

    /**
     * JavaScript API. Anything we want our JS code to be able to interact with has to be marked
     * as [JavascriptInterface] in order to allow the JavaScript code to interact with it. If it's
     * not annotated, it's not being seen. This is simply a way to specify an API that can be used
     * by the web bits to make the app respond more natively.
     *
     * The arguments to turn into Wrapper classes so that we can have some sense of type-safety
     * for a much better understanding of what's coming across the wire.
     *
     * @param actionName the action name to execute.
     * @param actionData any data associated with the action. This is going to most likely be a Map
     * of some sort of information that's been serialized into a JSON string. This is kept abstract
     * as to let the consumption of the data be done by another class instead of making it a defined
     * API.
     * @return a [Promise]
     *
     * @see BridgePromiseManager
     * @see Promise
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class) // TODO swap this out?
    fun invokeNative(
        actionName: String,
        actionData: String
    ) = when (val result = actionDispatcher.dispatch(actionName, actionData)) {
        is ActionDispatcher.DispatchResult.Ok -> onActionOk(result.action)
        is ActionDispatcher.DispatchResult.InvalidJson -> {
            // Every branch, including bad input, hands back a promise, so the JS caller always
            // gets an answer.
            logger.e("Promise rejected due to invalid JSON", result.error)
            promiseManager.reject(result.error)
        }
        ActionDispatcher.DispatchResult.InvalidAction -> {
            // The action name is echoed into the rejection so the web side can see which call
            // failed.
            logger.e("Promise rejected due to invalid action: $actionName")
            promiseManager.reject(Throwable("No action \"$actionName\" found."))
        }
    }

    /**
     * If the activity has been collected, nothing runs; the returned promise only logs a warning.
     */
    @Throws(URISyntaxException::class) // TODO this is terrible but i dunno what to do with it
    private fun onActionOk(action: Action) = activity.get()?.let { validActivity ->
        when (action) {
            is Action.NavigateToExternalUri -> {
                val urlString = action.uri.toString()
                // SSO URLs are routed through the login flow instead of being shown as plain
                // navigation.
                val isSsoUrl = urlString.isSsoUrl(
                    GlobalServices.authConfigUpdater.authConfig.value as AuthConfigUtil.MyDomainAuthConfig?
                )

                if (isSsoUrl) {
                    promiseManager.promise {
                        // TODO what happens on error within the login? should that be forwarded
                        //  up to the calling code? whenever that happens, do we display that
                        //  in a separate dialog?
                        GlobalServices.userManager.login(validActivity)
                    }
                } else {
                    // The activity is passed through so the navigation manager can present from
                    // it.
                    promiseManager.promise {
                        validActivity.nativeNavigationManager.show(
                            validActivity,
                            action.uri
                        )
                    }
                }
            }
            is Action.DownloadFile -> {
                // Work runs inside the promise block, so failures surface as a rejected promise.
                promiseManager.promise {
                    // The field type is derived from the field id, when one is supplied.
                    val fileType = action.fieldId?.let { getFieldType(it) }
                    nativeDownloadManager.enqueue(action.recordId, fileType)
                }
            }
        }
    } ?: promiseManager.promise { logger.w("Activity is gone") }
}
