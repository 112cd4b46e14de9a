/*
 * Suspends until the active-site flow emits a non-null site, then returns that site's url as the
 * start page.
 */
package com.obnerex.community.activity

import com.obnerex.community.service.AppServices
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun unauthenticatedStartPageBlock(): String {
    return AppServices.sites
        .active
        .filterNotNull()
        .first()
        .url
}
