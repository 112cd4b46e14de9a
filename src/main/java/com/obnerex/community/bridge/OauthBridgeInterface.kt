package com.obnerex.community.bridge

import android.webkit.JavascriptInterface
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.interfaces.JsInterface
import com.obnerex.community.model.AuthState
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * A Javascript interface to the bridge. It allows the Javascript to talk to the native side.
 * It's mostly for communicating about login state and other api calls.
 */
class OauthBridgeInterface(private val activity: WeakReference<CommunitiesWebviewActivity>) :
        JsInterface {

    /**
     * The page calls the methods below through this name, so renaming it breaks the web side.
     */
    override val jsName = "_communityCordovaBridge"

    /**
     * Receive a message from the bridge. When not logged in, the login activity is started;
     * otherwise the cookies are set and broadcast for the activity.
     *
     * There is no data sent down to the bridge here, simply an empty JSON object.
     */
    @JavascriptInterface
    fun authenticate(): String {
        if (GlobalServices.userManager.authState == AuthState.NotLoggedIn) {
            GlobalServices.logger.i("Cordova has asked to log in - starting the login activity.")
            // If the activity has been collected, the login is silently skipped.
            activity.get()?.let {
                GlobalServices.userManager.login(it)
            }
        } else {
            // Runs in the background, so this call returns before cookies are set; the activity
            // may be null by then and is passed as is.
            AppScope.launch {
                GlobalServices.cookieSetAndBroadcast.get(activity.get())
            }
        }
        // Returned in both branches, so the page never learns whether login or cookie setting
        // succeeded.
        return "{}"
    }

    /**
     * Sent from bridge - get the data for auth credentials.
     */
    @JavascriptInterface
    fun getAuthCredentials(): String {
        GlobalServices.logger.i("Cordova has asked for auth credentials.")
        return GlobalServices.userManager.jsonCredentials?.toString() ?: "{}"
    }

    /**
     * Log out the current user from the [activity].
     */
    @JavascriptInterface
    fun logoutCurrentUser() {
        GlobalServices.logger.i("Cordova has asked to log out.")
        // If the activity is gone when this coroutine runs, no logout happens.
        BackgroundScope.launch {
            activity.get()?.let {
                GlobalServices.userManager.logout(it)
            }
        }
    }
}
