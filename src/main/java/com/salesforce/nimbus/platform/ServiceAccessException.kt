package com.salesforce.nimbus.platform

/**
 * Base exception for exceptions thrown when accessing services exposed through Nimbus (such as plugins and RPCs).
 */
public class ServiceAccessException : Exception {

    /**
     * Describes different types of errors that could occur when retrieving native service
     * providers/plugins, usually due to configuration.
     */
    public enum class ExceptionKind {
        /** The requested plugin type is not enabled on the shared `Nimbus` instance */
        PLUGIN_NOT_ENABLED,

        /** Unexpected error occurred */
        UNEXPECTED
    }

    /**
     * An enum value that describes the type of exception that occurred.
     */
    public val kind: ExceptionKind

    /**
     * @param message the error message
     * @param kind The type of exception that occurred.
     */
    public constructor(message: String, kind: ExceptionKind) : super(message) {
        // Both constructors must assign kind, because it is a val with no initializer and Kotlin
        // requires every path to set it once.
        this.kind = kind
    }

    /**
     * @param cause the error instance to be wrapped in this exception.
     * @param kind The type of exception that occurred.
     */
    public constructor(cause: Throwable, kind: ExceptionKind) : super(cause) {
        // The message comes from the wrapped cause, so callers should still pick a kind that
        // describes the failure.
        this.kind = kind
    }
}
