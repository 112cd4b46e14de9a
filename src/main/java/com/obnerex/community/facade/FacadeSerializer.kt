/*
 * Converts MobilePublisherAppMetadata protobuf messages to and from bytes for an androidx
 * DataStore, which calls readFrom when loading and writeTo on each update.
 */
package com.obnerex.community.facade

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata
import java.io.InputStream
import java.io.OutputStream

object FacadeSerializer: Serializer<MobilePublisherAppMetadata> {
    override val defaultValue: MobilePublisherAppMetadata = MobilePublisherAppMetadata.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): MobilePublisherAppMetadata {
        try {
            return MobilePublisherAppMetadata.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore treat unreadable bytes as corrupt
            // data rather than a generic I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: MobilePublisherAppMetadata, output: OutputStream) {
        t.writeTo(output)
    }

}
