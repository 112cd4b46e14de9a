/*
 * Provides a WebView that is also a JavaScript evaluator and an IO-dispatched coroutine scope tied
 * to the view's life. Changes to the loading indicator's visibility are launched on AppScope. The
 * view's own scope is cancelled both on detach and on destroy.
 */
package com.obnerex.community.webview

import android.app.Activity
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

import com.obnerex.community.javascript.JavascriptEvaluator
import com.obnerex.community.scopes.AppScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Can be used as is or customized by overriding
 */
open class CommunityWebView @JvmOverloads constructor(
    activity: Activity,
    attrs: AttributeSet? = null,
) : WebView(activity, attrs),
    JavascriptEvaluator,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override var isDestroyed: Boolean = false

    override var loadingIndicator: View? = null

    override fun hideLoadingIndicator() {
        // Nothing happens while loadingIndicator is null.
        AppScope.launch {
            loadingIndicator?.visibility = GONE
        }
    }

    override fun showLoadingIndicator() {
        AppScope.launch {
            loadingIndicator?.visibility = VISIBLE
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyEvent.keyCode) {
            // Back presses skip WebView's own handling and are reported as unhandled, which leaves
            // them to the host.
            return false
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }

    override fun destroy() {
        // The flag is set first, so isDestroyed is already true while the scope and the WebView
        // are torn down.
        isDestroyed = true

        cancel()

        super.destroy()
    }
}
