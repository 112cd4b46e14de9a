package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * The type of a [MediaAssetCompat].
 * Should not be exposed outside of this module directly.
 */

enum class MediaAssetTypeCompat : Serializable {
    STORE_ICON,
    SCREENSHOT,
    FEATURE_GRAPHIC,
    APP_PREVIEW,
    APP_ICON,
    ROUND_APP_ICON,
    SPLASH_ICON,
    /**
     * UNRECOGNIZED covers asset types that have no constant here. The order of the constants sets
     * ordinal(), so keep it stable.
     */
    PUSH_ICON, LAUNCH_SCREEN, VIDEO, UNRECOGNIZED;
}
