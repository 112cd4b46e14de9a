/*
 * Abstract root of plugin errors, passing only its message to Exception.
 */
package com.salesforce.mobile.extension.sdk.spi.exceptions

abstract class PluginException(message: String): Exception(message)
