/*
 * Shows a web page from a VIEW intent in a WebView under a top app bar, with the UI driven by a
 * shared SharedCookieViewModel. onCreate inflates the binding, hands the view model and navigator
 * to it, then attaches the WebView clients and download listener. It observes three LiveData
 * values: the settings policy, page state and download start. The binding must be inflated before
 * the navigator is first read, because the navigator captures binding.webView.
 */
package com.obnerex.community.sharedcookie

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import com.obnerex.community.R
import com.obnerex.community.databinding.SharedCookieScreenBinding
import com.obnerex.community.downloads.CommunitiesWebViewDownloadListener
import com.obnerex.community.downloads.notifyDownloadStarted
import com.obnerex.community.sharedcookie.ui.SharedCookieNavigatorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SharedCookieActivity : ComponentActivity(), CoroutineScope by MainScope() {

    private val viewModel: SharedCookieViewModel by viewModels()

    /**
     * Built on first access in onCreate and given the same view model the binding uses.
     */
    private val webViewClient: SharedCookieWebViewClient by lazy {
        SharedCookieWebViewClient(viewModel)
    }

    private val webChromeClient: SharedCookieWebChromeClient by lazy {
        SharedCookieWebChromeClient()
    }

    private lateinit var binding: SharedCookieScreenBinding

    /**
     * Lazy because it reads binding.webView, which exists only after onCreate inflates the
     * binding; reading it earlier throws UninitializedPropertyAccessException.
     */
    private val navigator: SharedCookieNavigatorImpl by lazy {
        SharedCookieNavigatorImpl(
            activity = this,
            webView = binding.webView
        )
    }

    private val menuItemClickListener: SharedCookieMenuItemClickListener by lazy {
        SharedCookieMenuItemClickListener(this, viewModel)
    }

    // Only a VIEW intent with a non-blank data string provides a URL to open
    private val url: String?
        get() {
            val intent = intent
            return if (intent.action == Intent.ACTION_VIEW && !intent.dataString.isNullOrBlank()) {
                intent.dataString
            } else {
                null
            }
        }

    /**
     * JavaScript is turned on from the policy observer below, not by a literal call, which is what
     * the lint suppression covers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SharedCookieScreenBinding.inflate(layoutInflater)

        // Setting lifecycleOwner lets the layout's LiveData bindings refresh while the activity is
        // active.
        binding.also {
            it.viewModel = viewModel
            it.navigator = navigator
            it.lifecycleOwner = this
        }

        setContentView(binding.root)

        menuInflater.inflate(
            R.menu.shared_cookie_menu,
            binding.topAppBar.menu
        )

        (binding.topAppBar.menu as? MenuBuilder)?.setOptionalIconsVisible(true)
        // The listener only handles the open-in-browser item; any other item is reported as
        // unhandled.
        binding.topAppBar.setOnMenuItemClickListener(menuItemClickListener)

        binding.webView.apply {
            this.webViewClient = this@SharedCookieActivity.webViewClient
            this.webChromeClient = this@SharedCookieActivity.webChromeClient
            this.setDownloadListener(CommunitiesWebViewDownloadListener())
        }

        // LiveData delivers the current policy once the activity starts, and again on each new
        // value, so settings follow the view model rather than being fixed here.
        viewModel.webViewPolicy.observe(this) { policy ->
            binding.webView.settings.run {
                mixedContentMode = policy.mixedContentMode
                domStorageEnabled = policy.domStorageEnabled
                javaScriptEnabled = policy.enableJavaScript
                allowFileAccess = policy.enableFileAccess
                allowContentAccess = policy.enableContentAccess
                setGeolocationEnabled(policy.enableGeolocation)
                // Multiple windows stay off whatever the policy says.
                setSupportMultipleWindows(false)
            }
        }

        // Without a usable VIEW URL the WebView stays empty.
        url?.let { binding.webView.loadUrl(it) }

        viewModel.state.observe(this) { state ->
            when (state) {
                is SharedCookieState.Success -> {
                    // Each Success state puts the outer scroll container back at the top, so a new
                    // page is not shown mid-scroll.
                    binding.scrollWebViewContainer.scrollTo(0, 0)
                }
                else -> {
                    // Ignored
                }
            }
        }

        viewModel.hasDownloadStarted.observe(this) {
            // A false value does nothing, so the notice appears only when a download is reported
            // as started.
            if(it) {
                notifyDownloadStarted(binding.coordinator)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.no_change, R.anim.bottom_out)
    }
}
