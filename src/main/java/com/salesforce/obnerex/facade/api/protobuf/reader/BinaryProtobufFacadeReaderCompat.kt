/*
 * Parses a binary MobilePublisherAppMetadata protobuf from a file and returns its asCompat result,
 * reporting any failure as FacadeReadException.
 */
package com.salesforce.obnerex.facade.api.protobuf.reader

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import com.salesforce.obnerex.facade.api.reader.FacadeReaderCompat
import java.io.File
import java.io.FileInputStream

/**
 * Implementation of [FacadeReaderCompat] that reads Protobuf binary as input.
 */
class BinaryProtobufFacadeReaderCompat: FacadeReaderCompat {
    @Throws(FacadeReadException::class)
    override fun read(file: File): FacadeCompat {
        return try {
            // use closes the stream whether parsing succeeds or throws.
            FileInputStream(file).use {
                Facade.MobilePublisherAppMetadata.newBuilder().mergeFrom(it).build().asCompat()
            }
        } catch (t: Throwable) {
            // Catching Throwable also wraps a missing file or an Error, so callers need handle
            // only FacadeReadException, whose cause holds the original.
            throw FacadeReadException(t)
        }
    }
}
