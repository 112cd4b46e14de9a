/*
 * Reads a MobilePublisherAppMetadata message written in protobuf text format from a file, merging
 * it into a fresh builder and returning the asCompat result; any failure becomes
 * FacadeReadException.
 */
package com.salesforce.obnerex.facade.api.protobuf.reader

import com.google.protobuf.TextFormat
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import com.salesforce.obnerex.facade.api.reader.FacadeReaderCompat
import java.io.File
import java.io.FileInputStream

/**
 * Implementation of [FacadeReaderCompat] that reads Protobuf text as input.
 */
class TextProtobufFacadeReaderCompat: FacadeReaderCompat {
    @Throws(FacadeReadException::class)
    override fun read(file: File): FacadeCompat {
        return try {
            // bufferedReader decodes the bytes as UTF-8, and closing it through use also closes
            // the FileInputStream.
            FileInputStream(file).bufferedReader().use {
                val builder = Facade.MobilePublisherAppMetadata.newBuilder()
                // TextFormat.merge fills the builder in place and throws on malformed text, which
                // the catch below wraps.
                TextFormat.merge(it, builder)
                builder.build().asCompat()
            }
        } catch (t: Throwable) {
            throw FacadeReadException(t)
        }
    }
}
