/*
 * Returns the first push entry with the key's environment, else null.
 */
package com.obnerex.community.marketingcloud

import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat

internal fun List<MarketingCloudPushCompat>.first(key: MarketingCloudKey) =
    firstOrNull { it.environment == key.environment }
