/*
 * Models a network result as a string body or a nullable InputStream, each carrying code, error
 * and success flag up to the base. The private base constructor leaves the nested classes as the
 * only subclasses.
 */
package com.obnerex.community.data

import java.io.InputStream

//todo look into sealed class
abstract class NetworkResponse private constructor(
    val httpCode: Int,
    val error: Throwable?,
    val successful: Boolean
) {
    data class StringResponse constructor(
        val code: Int,
        val err: Throwable?,
        val success: Boolean,
        val data: String
    ) : NetworkResponse(code, err, success)

    data class StreamResponse constructor(
        val code: Int,
        val err: Throwable?,
        val success: Boolean,
        val data: InputStream?
    ) : NetworkResponse(code, err, success)

    companion object {
        /**
         * Nested canonical names use dots, e.g. ending NetworkResponse.StringResponse.
         */
        val STRING_TYPE = StringResponse::class.java.canonicalName
        val STREAM_TYPE = StreamResponse::class.java.canonicalName
    }
}
