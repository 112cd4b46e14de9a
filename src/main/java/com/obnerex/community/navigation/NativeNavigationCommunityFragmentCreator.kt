/*
 * Creates the community web view fragment for a location by calling
 * CommunityWebViewFragment.newInstance on the main dispatcher, so callers on any coroutine context
 * get a fragment built on the UI thread.
 */
package com.obnerex.community.navigation

import com.obnerex.community.activity.CommunitiesWebviewActivity
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeNavigationCommunityFragmentCreator : CommunityFragmentCreator {
    override suspend fun create(
        activity: CommunitiesWebviewActivity,
        location: URI?,
        shouldLoad: Boolean,
        mainFragment: Boolean
    ): CommunityWebViewFragment {
        return withContext(Dispatchers.Main) {
            CommunityWebViewFragment.newInstance(location, shouldLoad, activity, mainFragment)
        }
    }
}
