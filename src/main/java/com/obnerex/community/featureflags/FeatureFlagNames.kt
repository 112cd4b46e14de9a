package com.obnerex.community.featureflags

// To add additional keys:
// 1. Add a constant here
object FeatureFlagNames {
    /**
     * Values are the names passed to FeatureFlags.getValue and matched against FeatureFlag.name.
     */
    const val ALLOW_BROWSER_LOGIN = "AllowBrowserLogin"
    const val BIOMETRICS_V2 = "BiometricsV2"
    const val FACADE_CACHING = "FacadeCache"
    const val SHOW_LOGIN_TITLE_BAR = "ShowLoginTitleBar"
}
