/*
 * Holds the page state and what the screen derives from it (title, host shown in the bar,
 * navigation flags), plus WebView settings and download flags. Page state changes only through
 * setStateLoad and setStateSuccess. The derived LiveData recompute on each change.
 */
package com.obnerex.community.sharedcookie

import android.webkit.WebSettings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.obnerex.community.app.GlobalServices
import java.net.URI

class SharedCookieViewModel : ViewModel() {

    private val _state = MutableLiveData<SharedCookieState>()
    val state: LiveData<SharedCookieState> get() = _state
    val title: LiveData<String?> = _state.map { it.toTitle() }
    val location: LiveData<String?> = state.map {
        if (it is SharedCookieState.Success) {
            runCatching {
                URI(it.location).authority
            }.getOrNull()
        } else {
            null
        }
    }

    val canGoBack = MutableLiveData(false)
    val canGoForward = MutableLiveData(false)

    /**
     * Defaults: JavaScript, content access and geolocation on; DOM storage and file access off;
     * mixed content in compatibility mode.
     */
    val webViewPolicy = MutableLiveData(
        WebViewPolicy(
            enableJavaScript = true,
            domStorageEnabled = false,
            enableFileAccess = false,
            enableContentAccess = true,
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
            enableGeolocation = true
        )
    )

    fun setStateLoad(url: String?) {
        // Null or blank URLs are dropped, leaving the previous state in place.
        if (!url.isNullOrBlank()) {
            // postValue may be called from any thread; if several posts happen before the main
            // thread runs, only the last is delivered.
            _state.postValue(
                SharedCookieState.Load(url)
            )
        }
    }

    fun setStateSuccess(location: String?, title: String?) {
        _state.postValue(
            SharedCookieState.Success(location, title)
        )
    }

    /**
     * Both flows come from the app-wide download manager, so these values are shared with other
     * screens.
     */
    val shouldPromptForLogin: LiveData<Boolean> = GlobalServices.nativeDownloadManager.shouldPromptForLogin.asLiveData()
    val hasDownloadStarted: LiveData<Boolean> = GlobalServices.nativeDownloadManager.hasDownloadStarted.asLiveData()
}
