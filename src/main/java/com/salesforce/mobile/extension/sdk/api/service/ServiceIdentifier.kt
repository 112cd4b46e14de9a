package com.salesforce.mobile.extension.sdk.api.service

/**
 * Names a service and the version of it that is offered.
 */
data class ServiceIdentifier(val name: String, val version: Int)
