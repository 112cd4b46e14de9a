/*
 * Suspending factory for CommunityWebViewFragment instances; location and mainFragment default to
 * null and false, while shouldLoad must be given.
 */
package com.obnerex.community.navigation

import com.obnerex.community.activity.CommunitiesWebviewActivity
import java.net.URI

interface CommunityFragmentCreator {
    suspend fun create(
        activity: CommunitiesWebviewActivity,
        location: URI? = null,
        shouldLoad: Boolean,
        mainFragment: Boolean = false
    ): CommunityWebViewFragment
}
