/*
 * Nested kotlinx.serialization classes model one upload made of a managed error record and a
 * plain-text attachment, each carrying its own Device description. Timestamps are Long values
 * written through Iso8601Serializer, and the attachment's data goes through Base64Serializer.
 */
package com.obnerex.community.feedback

import com.microsoft.appcenter.AppCenter
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
internal class UploadRequest(
    val managedError: ManagedError,
    val errorAttachment: ErrorAttachment
) {
    @Serializable
    internal class ManagedError(
        @Serializable(Iso8601Serializer::class)
        val timestamp: Long,
        @Serializable(Iso8601Serializer::class)
        val appLaunchTimestamp: Long,
        @Serializable(UUIDSerializer::class)
        val id: UUID,
        val processName: String,
        val device: Device,
        @Serializable(UUIDSerializer::class)
        val userId: UUID?,
        val exception: ErrorException
    ) {
        /**
         * Set in the class body, so kotlinx.serialization treats it as a default and writes it
         * only when the format encodes defaults.
         */
        val type: String = "managedError"
        /**
         * Every error built from this class is marked fatal.
         */
        val fatal: Boolean = true

        @Serializable
        class ErrorException(
            val type: String
        ) {
            /**
             * Always empty, so no stack frames are sent.
             */
            val frames: Array<String> = arrayOf()
        }
    }

    @Serializable
    internal class ErrorAttachment(
        @Serializable(Iso8601Serializer::class)
        val timestamp: Long,
        @Serializable(UUIDSerializer::class)
        val errorId: UUID,
        @Serializable(Base64Serializer::class)
        val data: String,
        val device: Device
    ) {
        val type: String = "errorAttachment"
        val contentType: String = "text/plain"
    }

    @Serializable
    internal class Device(
        val appVersion: String,
        val appBuild: String,
        val osName: String,
        val osVersion: String,
        val model: String,
        @Serializable(LocaleSerializer::class)
        val locale: Locale
    ) {
        val sdkName: String = "appcenter.android"
        /**
         * Read from AppCenter each time a Device is created.
         */
        val sdkVersion: String? = AppCenter.getSdkVersion()
    }
}
