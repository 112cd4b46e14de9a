/*
 * Holds a DeepLinkManager as its only member, with no methods defined.
 */
package com.obnerex.community.marketingcloud.intent

import com.obnerex.community.deeplink.DeepLinkManager

class MarketingCloudPushIntentProvider(
    private val deepLinkManager: DeepLinkManager
) {
}
