package com.salesforce.obnerex.facade.api.reader

import com.salesforce.obnerex.facade.api.FacadeCompat
import java.io.InputStream

/**
 * Defines the APIs required to read in an instance of [FacadeCompat] from an [InputStream] instance.
 */
interface RuntimeFacadeReaderCompat {
    /**
     * Attempt to read & return content from the provided instance of [InputStream]. Implementations should parse out
     * the file in order to obtain the content for the [FacadeCompat].
     *
     * Throws [FacadeReadException] if parsing errors occur.
     */
    @Throws(FacadeReadException::class)
    fun read(inputStream: InputStream): FacadeCompat
}
