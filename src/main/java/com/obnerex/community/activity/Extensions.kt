/*
 * Checks URL text a user typed. The text gets the HTTPS prefix, is parsed as a URI, goes through
 * the slash-S validator, is converted for the chosen URL type and then faces a live connection
 * test. Each step's outcome becomes one TestUrlResult.
 */
package com.obnerex.community.activity

import com.obnerex.community.faultcheck.testConnection
import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.testurl.TestUrlResult
import com.obnerex.community.uri.prependHttps
import com.obnerex.community.uri.SlashSValidator

import java.net.URI

const val HTTPS_PREFIX = "https://"

fun testUrl(
    text: String,
    urlType: UrlType,
    slashSValidator: SlashSValidator
): TestUrlResult {

    val withHttpsPrepended = text.prependHttps()

    // Input that becomes just the bare prefix has nothing to test, so it is reported as Empty
    // before any parsing.
    if (withHttpsPrepended.equalsHttps()) {
        return TestUrlResult.Error.Empty
    }

    // Any Throwable from URI parsing, validation, conversion or the connection test becomes
    // Invalid.
    return try {
        val uri = URI(withHttpsPrepended)
        slashSValidator.performValidation(uri).run {
            when (this) {
                is TestUrlResult.Error.RegexValidationUnsuccessful -> TestUrlResult.Error.RegexValidationUnsuccessful(this.isSlashSSwitchChecked)
                else ->
                    testUrlConnection(
                        urlType.convert(uri, slashSValidator.isSlashSSwitchChecked().value)
                    )
            }
        }
    } catch (t: Throwable) {
        TestUrlResult.Error.Invalid
    }
}

fun testUrlConnection(url: URI): TestUrlResult =
    when (val result = testConnection(url)) {
        is TestConnectionResult.Success -> TestUrlResult.Success(url)
        is TestConnectionResult.Error -> TestUrlResult.Error.TestConnectionFailed(url, result)
    }

private fun String.equalsHttps() = this.equals(HTTPS_PREFIX, ignoreCase = true)
