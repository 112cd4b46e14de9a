@file:JvmName("MultiAppSsoServiceProviderCompatKt")

package com.salesforce.obnerex.facade.api

/**
 * Justification text for treating service provider icon densities as optional.
 */
const val ICON_DENSITY_JUSTIFICATION = "Icons are optional since for backwards compatibility."
