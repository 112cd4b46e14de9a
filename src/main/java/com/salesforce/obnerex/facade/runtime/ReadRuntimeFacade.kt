package com.salesforce.obnerex.facade.runtime

import android.content.Context
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.reader.TextProtobufRuntimeFacadeReaderCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import java.io.IOException

/**
 * Reads the facade from the text proto file bundled in the app's assets at runtime.
 */
@Throws(FacadeReadException::class, IOException::class)
fun readRuntimeFacade(context: Context): FacadeCompat {
    val reader = TextProtobufRuntimeFacadeReaderCompat()
    // A missing asset throws IOException here, outside the reader, so it is not wrapped; the
    // reader closes the stream.
    val inputStream = context.assets.open("facade.textproto")
    return reader.read(inputStream)
}
