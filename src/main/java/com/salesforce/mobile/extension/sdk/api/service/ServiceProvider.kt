package com.salesforce.mobile.extension.sdk.api.service

/**
 * Interface providing additional services to plugins.
 */
interface ServiceProvider
