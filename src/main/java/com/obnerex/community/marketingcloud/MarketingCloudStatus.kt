/*
 * Every state the manager can report. NotFound, DelayedRegistration and Ready carry the key
 * involved, and as data classes two instances compare equal when their keys match.
 */
package com.obnerex.community.marketingcloud

sealed class MarketingCloudStatus {
    object Unknown: MarketingCloudStatus()
    object Failed: MarketingCloudStatus()
    object NotPresent: MarketingCloudStatus()
    data class NotFound(val key: MarketingCloudKey): MarketingCloudStatus()
    data class DelayedRegistration(val key: MarketingCloudKey): MarketingCloudStatus()
    data class Ready(val key: MarketingCloudKey): MarketingCloudStatus()
    object Disabled: MarketingCloudStatus()
}
