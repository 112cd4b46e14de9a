package com.salesforce.mobile.extension.sdk.api.ui

/**
 * Interface providing ui rendering support on the native side.
 */
interface UIRendering
