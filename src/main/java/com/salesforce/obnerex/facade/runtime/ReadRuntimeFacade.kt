package com.salesforce.obnerex.facade.runtime

import android.content.Context
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.protobuf.reader.TextProtobufRuntimeFacadeReaderCompat
import com.salesforce.obnerex.facade.api.reader.FacadeReadException
import java.io.IOException
import java.io.InputStream

/**
 * Reads the facade from the text proto file bundled in the app's assets at runtime.
 */
@Throws(FacadeReadException::class, IOException::class)
fun readRuntimeFacade(context: Context): FacadeCompat {
    val reader = TextProtobufRuntimeFacadeReaderCompat()
    // A missing asset throws IOException here, outside the reader, so it is not wrapped; the
    // reader closes the stream.
    val inputStream = context.assets.open("facade.textproto").withServerPort()
    return reader.read(inputStream)
}

/**
 * The bundled facade names the community server on localhost:8089; the system property
 * community.server.port (the stand-in server's) moves it to another port, e.g. a test's free one.
 */
private fun InputStream.withServerPort(): InputStream =
    System.getProperty("community.server.port")?.let { port ->
        bufferedReader().use { it.readText() }
            .replace("//localhost:8089", "//localhost:$port")
            .byteInputStream()
    } ?: this
