package com.obnerex.community.logging

import com.obnerex.community.data.Logger
import com.obnerex.community.scopes.InstrumentationScope
import com.obnerex.community.sfdcid.Redactor
import com.salesforce.androidsdk.analytics.logger.SalesforceLogger
import com.salesforce.androidsdk.phonegap.util.SalesforceHybridLogger
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.launch
import org.apache.cordova.LOG

class CommunityLogger(
  private val redactor: Redactor
) : Logger {

    companion object {
        private const val TAG = "CommunityApp"
    }

    /**
     * Sets the logging level of the Salesforce Hybrid Logger to info.
     */
    init {
        // Messages below INFO, such as debug and verbose, are dropped by the hybrid logger from
        // the time this logger is constructed.
        SalesforceHybridLogger.setLogLevel(SalesforceLogger.Level.INFO)

        // Sets the Cordova logging level to info, so info, warning and error messages get displayed.
        LOG.setLogLevel(LOG.INFO)
    }

    /**
     * Prefixes the logger message with the stack trace and sends it to the
     * Salesforce Hybrid Logger for error messages.
     */
    override fun e(message: String) = logWithStackTrace(SalesforceHybridLogger::e, message)

    /**
     * Prefixes the logger message with the stack trace, formats the throwable
     * and redacts any potentially sensitive information before passing it to the Salesforce Hybrid
     * Logger for error messages.
     */
    override fun e(message: String, exception: Throwable) = logException(SalesforceHybridLogger::e, message, exception)

    /**
     * Prefixes the logger message with the stack trace and sends it to the
     * Salesforce Hybrid Logger for warning messages.
     */
    override fun w(message: String) = logWithStackTrace(SalesforceHybridLogger::w, message)

    /**
     * Prefixes the logger message with the stack trace, formats the throwable
     * and redacts any potentially sensitive information before passing it to the Salesforce Hybrid
     * Logger for warning messages.
     */
    override fun w(message: String, exception: Throwable) = logException(SalesforceHybridLogger::w, message, exception)

    /**
     * Prefixes the logger message with the stack trace and sends it to the
     * Salesforce Hybrid Logger for info messages.
     */
    override fun i(message: String) = logWithStackTrace(SalesforceHybridLogger::i, message)

    /**
     * Prefixes the logger message with the stack trace, formats the throwable
     * and redacts any potentially sensitive information before passing it to the Salesforce Hybrid
     * Logger for info messages.
     */
    override fun i(message: String, exception: Throwable) {
        // Like the other overloads, the message and the exception are redacted here.
        logException(SalesforceHybridLogger::i, message, exception)
    }

    /**
     * Prefixes the logger message with the stack trace and sends it to the given logging function.
     */
    private fun logWithStackTrace(logFunc: (String, String) -> Unit, message: String) {
        // Logging runs on InstrumentationScope, so callers do not block and the order of messages
        // across calls depends on that scope.
        InstrumentationScope.launch {
            logFunc(TAG, "$stackTrace: $message")
        }
    }

    /**
     * Prefixes the logger message with the stack trace, formats the throwable
     * and redacts any potentially sensitive information before passing it to the given logging function.
     */
    private fun logException(
        logFunc: (String, String) -> Unit,
        message: String,
        exception: Throwable
    ) {
        InstrumentationScope.launch {
            // Message and trace are redacted separately; the stack trace prefix is not redacted.
            logFunc(TAG, "$stackTrace: ${redactor.redactAll(message)}\n" + redactException(exception))
        }
    }

    /**
     * Redacts potential sensitive information and formats the exception message.
     */
    private fun redactException(t: Throwable): String {
        val errString = ByteArrayOutputStream()
        val ps = PrintStream(errString)
        // The whole trace, including messages of causes, goes through the redactor, because
        // exception text can carry the same sensitive data as the message.
        t.printStackTrace(ps)

        return redactor.redactAll(errString.toString())
    }

    // Prefix for log messages; currently always empty.
    private val stackTrace: String
        get() {
            // An empty value still leaves the ": " separator in every message.
            return ""
        }
}
