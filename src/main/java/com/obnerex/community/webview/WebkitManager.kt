/*
 * Records the WebView's Chrome major version once, marking it Valid or Invalid against minVersion,
 * and lets callers suspend until it is known. Only the first set after construction or after reset
 * takes effect.
 */
package com.obnerex.community.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private const val MIN_WEBKIT_VERSION = 84

class WebkitManager {
    private val version = MutableStateFlow<Version?>(null)
    var minVersion = MIN_WEBKIT_VERSION
        internal set
    private var canSet = true

    fun setVersion(value: Int) {
        // With minVersion 84, the values 83 and -1 become Invalid and 120 becomes Valid.
        val newVersion = when (value > 0 && value < minVersion || value < 0) {
            true -> Version.Invalid(minVersion, value)
            false -> Version.Valid(value)
        }
        setVersion(newVersion)
    }

    private fun setVersion(version: Version) {
        if (canSet) {
            canSet = false
            this.version.value = version
        }
    }

    /**
     * Suspends until a version has been set, and returns at once after that.
     */
    suspend fun getVersion() = version.filterNotNull().first()

    fun setVersionFromUserAgent(userAgent: String) {
        // The capture stops at the first dot, so "Chrome/120.0.6099" yields 120; a capture that
        // does not parse as an Int counts as missing.
        val regex = "(chrome/)+([\\d+]+)".toRegex(RegexOption.IGNORE_CASE)
        val version = regex.find(userAgent)?.groupValues?.get(2)?.toIntOrNull()
        if (version == null) {
            setVersion(Version.Invalid(minVersion, null))
        } else {
            setVersion(version)
        }
    }

    /**
     * Only re-enables setting; the stored version stays, so getVersion keeps returning it until
     * the next set.
     */
    fun reset() {
        canSet = true
    }

    sealed class Version {
        data class Invalid(val minVersion: Int, val version: Int?) : Version()
        data class Valid(val value: Int) : Version()
    }
}
