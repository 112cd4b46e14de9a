package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Mobile app supported OS platforms.
 *
 */
enum class MobileOsCompat : Serializable {

    /**
     * UNRECOGNIZED covers platforms other than ANDROID and IOS.
     */
    ANDROID, IOS, UNRECOGNIZED;
}
