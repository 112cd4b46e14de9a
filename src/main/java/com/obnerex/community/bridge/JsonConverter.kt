package com.obnerex.community.bridge

/**
 * Turns a promise's result into the JSON handed to the page.
 */
interface JsonConverter {
    /**
     * Takes failures too, since a Result holds either a value or an exception.
     */
    fun <T> convert(result: Result<T>): String
}
