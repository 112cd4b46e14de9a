/*
 * Fills an instrumentation event builder with a usage snapshot of the selected community, taken
 * from the site, the SDK account and the user state.
 */
package com.obnerex.community.activity

import com.meltafen.facade.extensions.toCommunity
import com.meltafen.facade.extensions.toLogin
import com.obnerex.community.marker.IsCommunitySelectedUrlSource
import com.obnerex.community.marker.setPlaygroundUsageSnapshot
import com.obnerex.community.model.User
import com.obnerex.community.sites.Site
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import java.net.URI

internal class CommunitySelectedAttributes(
    private val community: Site,
    private val msdkUser: UserAccount,
    private val user: User
) : Function1<InstrumentationEventBuilder, Unit> {
    override fun invoke(it: InstrumentationEventBuilder) {
        // Both URLs are parsed from the same site url and shaped by hasSlashS, the url source is
        // always LoadedFromStore, and isUserLoggedIn is true only for User.LoggedIn.
        it.setPlaygroundUsageSnapshot(
            communityUrl = URI(community.url).toCommunity(community.hasSlashS),
            loginUrl = URI(community.url).toLogin(community.hasSlashS),
            urlSource = IsCommunitySelectedUrlSource.LoadedFromStore,
            orgId = msdkUser.orgId,
            isUserLoggedIn = user is User.LoggedIn
        )
    }
}
