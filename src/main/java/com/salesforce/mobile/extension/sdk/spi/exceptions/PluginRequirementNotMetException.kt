/*
 * Another concrete PluginException that carries only a message and is distinguished by type.
 */
package com.salesforce.mobile.extension.sdk.spi.exceptions

class PluginRequirementNotMetException(message: String): PluginException(message)
