package com.salesforce.obnerex.facade.api.reader

/**
 * A [Throwable] that is thrown by [FacadeReaderCompat] and [RuntimeFacadeReaderCompat] instances
 * if parsing issues occur when reading in the [FacadeCompat] content.
 */
class FacadeReadException(t: Throwable): Exception(t)
