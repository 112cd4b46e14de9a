@file:JvmName("BrandingCompatKt")

package com.salesforce.obnerex.facade.api

/**
 * Justification text for treating adaptive icons as optional.
 */
const val ADAPTIVE_ICON_JUSTIFICATION =
    "Adaptive icons are optional since they can't be added in the setup UI. Future support is planned."
