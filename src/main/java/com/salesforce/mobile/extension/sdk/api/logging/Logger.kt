package com.salesforce.mobile.extension.sdk.api.logging

/**
 * Interface providing support for logging on the native side.
 */
interface Logger {

    /**
     * Log a message at the error level.
     *
     * @param message The message to be logged.
     */
    fun e(message: String)

    /**
     * Log a message at the error level.
     *
     * @param exception The exception to be logged.
     * @param message The message to be logged.
     */
    fun e(message: String, exception: Throwable)

    /**
     * Log a message at the info level.
     *
     * @param message The message to be logged.
     */
    fun i(message: String)

    /**
     * Log a message at the info level.
     *
     * @param exception The exception to be logged.
     * @param message The message to be logged.
     */
    fun i(message: String, exception: Throwable)

    /**
     * Log a message at the warning level.
     *
     * @param message The message to be logged.
     */
    fun w(message: String)

    /**
     * Log a message at the warning level.
     *
     * @param exception The exception to be logged.
     * @param message The message to be logged.
     */
    fun w(message: String, exception: Throwable)
}
