/*
 * Text-format counterpart of the binary stream reader: parses a MobilePublisherAppMetadata message
 * from a caller-supplied stream and returns its asCompat result, wrapping any failure in
 * FacadeReadException.
 */
package com.salesforce.obnerex.facade.api.protobuf.reader

import com.google.protobuf.TextFormat
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import com.salesforce.obnerex.facade.api.reader.RuntimeFacadeReaderCompat
import java.io.InputStream

/**
 * Implementation of [RuntimeFacadeReaderCompat] that reads Protobuf text as input.
 */
class TextProtobufRuntimeFacadeReaderCompat: RuntimeFacadeReaderCompat {
    @Throws(FacadeReadException::class)
    override fun read(inputStream: InputStream): FacadeCompat {
        return try {
            // Decodes as UTF-8 and closes the caller's stream once parsing ends, whether or not it
            // succeeded.
            inputStream.bufferedReader().use {
                val builder = Facade.MobilePublisherAppMetadata.newBuilder()
                TextFormat.merge(it, builder)
                builder.build().asCompat()
            }
        } catch (t: Throwable) {
            // Catching Throwable turns parse errors and Errors alike into one checked exception
            // type.
            throw FacadeReadException(t)
        }
    }
}
