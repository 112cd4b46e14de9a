/*
 * Concrete PluginException carrying just a message, told apart from others by its type.
 */
package com.salesforce.mobile.extension.sdk.spi.exceptions

class PluginMissingRequiredAPIException(message: String): PluginException(message)
