package com.salesforce.mobile.extension.sdk.api.navigation

/**
 * Interface providing navigation support on the native side.
 */
interface Navigation
