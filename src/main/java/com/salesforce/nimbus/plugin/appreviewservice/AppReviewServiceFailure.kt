/*
 * Serializable failure with a code and message, passed to review callers.
 */
package com.salesforce.nimbus.plugin.appreviewservice

import com.salesforce.nimbus.platform.NimbusPluginFailure
import kotlinx.serialization.Serializable

@Serializable
data class AppReviewServiceFailure(override var code: String, override var message: String): NimbusPluginFailure(code, message)
