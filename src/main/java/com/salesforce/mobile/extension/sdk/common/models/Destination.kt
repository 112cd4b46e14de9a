package com.salesforce.mobile.extension.sdk.common.models

/**
 * Somewhere the app can navigate to.
 */
interface Destination
