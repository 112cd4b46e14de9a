/*
 * Maps each key one-to-one to a facade name string and a facade environment constant.
 */
package com.obnerex.community.marketingcloud

import com.salesforce.obnerex.facade.api.EnvironmentCompat

internal fun MarketingCloudKey.facadeKey(): String = when (this) {
    MarketingCloudKey.Production -> "production"
    MarketingCloudKey.Sandbox -> "sandbox"
    MarketingCloudKey.Unrecognized -> ""
}

/**
 * List.first(key) in MarketingCloudManagerKt matches push entries by comparing this value.
 */
internal val MarketingCloudKey.environment: EnvironmentCompat
    get() = when (this) {
        MarketingCloudKey.Production -> EnvironmentCompat.PRODUCTION
        MarketingCloudKey.Sandbox -> EnvironmentCompat.SANDBOX
        MarketingCloudKey.Unrecognized -> EnvironmentCompat.UNRECOGNIZED
    }
