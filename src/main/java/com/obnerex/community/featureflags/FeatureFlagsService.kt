/*
 * Describes a service that binds flags for a context and list of scopes, which may throw
 * IOException, and then exposes them.
 */
package com.obnerex.community.featureflags

import android.content.Context

import java.io.IOException

interface FeatureFlagsService {
    val featureFlags: FeatureFlags

    @Throws(IOException::class)
    fun bindFeatureFlags(context: Context, scopes: List<String>)

    companion object {
        const val SCOPE_RELEASE = "Release"
        const val SCOPE_DEVELOPMENT = "Development"

        // The default scope list holds the release scope only.
        fun getFeatureFlagScopes(): List<String> {
            return listOf(SCOPE_RELEASE)
        }
    }
}
