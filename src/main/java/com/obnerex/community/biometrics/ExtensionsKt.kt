/*
 * Opens the community site in a browser from either a Fragment or a FragmentActivity. Both
 * functions follow identical steps. The build type from getBuildTypeX chooses the URL: Publisher
 * uses its configured community server, and Playground uses the first value of the active-site
 * flow.
 */
package com.obnerex.community.biometrics

import android.app.Fragment
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.getBuildTypeX
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.toast
import com.obnerex.community.service.AppServices
import kotlinx.coroutines.flow.first

suspend fun Fragment.openCommunityInBrowser() {
    val viewAction = Intent(Intent.ACTION_VIEW)
    val config = getBuildTypeX(GlobalServices.facade)
    if (config is BuildTypeX.Publisher) {
        viewAction.data = Uri.parse(config.communityServer.url.toString())
        startActivity(viewAction)
    } else if (config is BuildTypeX.Playground) {
        // first() suspends until the active-site flow emits once.
        val url = AppServices.sites.active.first()
        // A null active site means none is set, so a toast is shown and no activity starts.
        if (url == null) {
            "No community URL has been set yet.".toast()
        } else {
            viewAction.data = Uri.parse(url.url)
            startActivity(viewAction)
        }
    } else {
        // Other build types start the ACTION_VIEW intent with no data URI.
        startActivity(viewAction)
    }
}

suspend fun FragmentActivity.openCommunityInBrowser() {
    val viewAction = Intent(Intent.ACTION_VIEW)
    val config = getBuildTypeX(GlobalServices.facade)
    if (config is BuildTypeX.Publisher) {
        viewAction.data = Uri.parse(config.communityServer.url.toString())
        startActivity(viewAction)
    } else if (config is BuildTypeX.Playground) {
        val url = AppServices.sites.active.first()
        if (url == null) {
            "No community URL has been set yet.".toast()
        } else {
            viewAction.data = Uri.parse(url.url)
            startActivity(viewAction)
        }
    } else {
        startActivity(viewAction)
    }

}
