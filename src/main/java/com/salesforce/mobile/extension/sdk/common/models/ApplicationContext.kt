package com.salesforce.mobile.extension.sdk.common.models

/**
 * Application context attributes handed to plugins.
 */
class ApplicationContext
