package com.salesforce.obnerex.facade.api.reader

import com.salesforce.obnerex.facade.api.FacadeCompat
import java.io.File

/**
 * Defines the APIs required to read in an instance of [FacadeCompat] from a [File] instance.
 */
interface FacadeReaderCompat {
    /**
     * Attempt to read & return content from the provided instance of [File]. Implementations should parse out the
     * file in order to obtain the content for the [FacadeCompat].
     *
     * Throws [FacadeReadException] if parsing errors occur.
     */
    @Throws(FacadeReadException::class)
    fun read(file: File): FacadeCompat
}
