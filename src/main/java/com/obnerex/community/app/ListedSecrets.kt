/*
 * Serializable wrapper for the list of named secrets decoded from JSON.
 */
package com.obnerex.community.app

import kotlinx.serialization.Serializable

@Serializable
data class ListedSecrets(
    val secrets: List<Secret>,
)
