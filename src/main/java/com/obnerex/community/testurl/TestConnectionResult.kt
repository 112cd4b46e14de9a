package com.obnerex.community.testurl

/**
 * Outcome of testing a connection: either Success or one of the Error subtypes, so a when over it
 * can be exhaustive.
 */
sealed class TestConnectionResult {


    /**
     * Singleton with no payload; every successful test yields this same instance.
     */
    object Success : TestConnectionResult()

    sealed class Error : TestConnectionResult() {

        /**
         * An error specific to an Http Error.
         */
        data class HttpError(val code: Int) : Error()

        /**
         * If the User's OS only gets partial certificates.
         */
        object CertificateChainIncomplete : Error()

        /**
         * If the User's OS does not have valid or available certificates.
         */
        object CertificateInvalid : Error()

        /**
         * If the host cannot be reached.
         */
        object UnknownHost : Error()

        /**
         * An error for any other error case that may occur.
         */
        data class NotConnectable(val cause: Throwable) : Error()
    }
}
