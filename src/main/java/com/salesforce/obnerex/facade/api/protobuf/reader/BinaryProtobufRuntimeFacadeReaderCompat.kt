/*
 * Does the same binary protobuf parsing as the file-based reader, but from a stream the caller
 * supplies, and reports any failure as FacadeReadException.
 */
package com.salesforce.obnerex.facade.api.protobuf.reader

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import com.salesforce.obnerex.facade.api.reader.RuntimeFacadeReaderCompat
import java.io.InputStream

/**
 * Implementation of [RuntimeFacadeReaderCompat] that reads Protobuf binary as input.
 */
class BinaryProtobufRuntimeFacadeReaderCompat: RuntimeFacadeReaderCompat {
    @Throws(FacadeReadException::class)
    override fun read(inputStream: InputStream): FacadeCompat {
        return try {
            // use closes the caller's stream when reading ends, even on failure, so the stream
            // cannot be reused afterwards.
            inputStream.use {
                Facade.MobilePublisherAppMetadata.newBuilder().mergeFrom(it).build().asCompat()
            }
        } catch (t: Throwable) {
            // Wraps every Throwable and keeps it as the cause.
            throw FacadeReadException(t)
        }
    }
}
