package com.obnerex.community.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.uri.Location2
import kotlinx.coroutines.launch

/**
 * Handles URL loading overrides requested during login.
 *
 * @param loginActivity The login activity responsible for responding to the URL loading overrides.
 * This activity can:
 *   - Open location [Location2.Managed] in a new tab, via the activity's [CustomTabsManager].
 *   - Start an activity to handle any other URIs, such as those referencing `tel:` resources.
 */
class OverrideLoginUrlLoadingManager(private val loginActivity: CommunitiesLoginActivity) {

    /**
     * Responds to a [WebView]'s decision to override URL loading by handling the URL appropriately.
     * @param url the requested URL
     * @return `true` if the loading is overridden
     */
    fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Without a URL, the web view keeps its own loading.
        if (url == null) {
            return false
        } else if (url.startsWith("tel:")) {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call.
            val intent = with(Intent(Intent.ACTION_DIAL)) {
                data = Uri.parse(url)
                this
            }
            GlobalServices.logger.i("The login activity has opened a telephone URI. Starting an activity that can handle it.")
            try {
                loginActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                GlobalServices.logger.i("No activity is available to handle the telephone URI.")
            }
            return true
        } else {
            val destination = GlobalServices.managedUrlManager.resolve(url)
            return when {
                // Only managed browser destinations go to custom tabs. Every other resolved
                // location stays in the web view.
                destination is Location2.Managed.InAppBrowser || destination is Location2.Managed.ExternalBrowser -> {
                    when {
                        // The default location is left to the web view
                        destination.isDefaultLocation -> false
                        else -> {
                            // Returns true before the tab opens, because show runs in a launched
                            // coroutine and the override must be reported at once.
                            loginActivity.launch { loginActivity.customTabsManager.show(destination) }
                            true
                        }
                    }
                }

                else -> false
            }
        }
    }
}
