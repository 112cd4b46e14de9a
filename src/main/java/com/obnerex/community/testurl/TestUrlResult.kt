package com.obnerex.community.testurl

import java.net.URI

/**
 * Result of validating and optionally testing a URL; callers should treat both Success and
 * RegexValidationSuccessful as acceptable.
 */
sealed class TestUrlResult {
    /**
     * Test Connection Successful, both [RegexValidationSuccessful] and [Success]
     * are acceptable results.
     */
    data class Success(val url: URI) : TestUrlResult()

    /**
     * Weak Validation successful, without testing the connection.
     */
    data class RegexValidationSuccessful(val url: URI) : TestUrlResult()

    /**
     * The errors that can be return from validation and tests.
     */
    sealed class Error : TestUrlResult() {

        /**
         * The URL is empty.
         */
        object Empty : Error()

        /**
         * The URL is invalid.
         */
        object Invalid : Error()

        /**
         * When the RegexValidation is unsuccessful.
         */
        data class RegexValidationUnsuccessful(val isSlashSSwitchChecked: Boolean) : Error()

        /**
         * An outer wrapper error from [TestConnectionResult.Error], contains the URL and the error
         * of the connection test.
         */
        data class TestConnectionFailed(val url: URI, val testConnectionError: TestConnectionResult.Error) : Error()
    }
}
