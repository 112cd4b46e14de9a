/*
 * Converts a NetworkRequest into an OkHttp Request, executes it synchronously on NetworkScope's
 * coroutine context, and wraps the outcome as a StringResponse or StreamResponse chosen by the
 * caller's return type. Errors never propagate: building failures are caught in the public
 * overloads and execution failures in handleSend, both yielding a code-500 response carrying the
 * exception. withClient must supply the OkHttpClient before any send.
 */
package com.obnerex.community.service

import com.obnerex.community.data.Logger
import com.obnerex.community.data.NetworkRequest
import com.obnerex.community.data.NetworkResponse
import com.obnerex.community.data.NetworkResponse.StreamResponse
import com.obnerex.community.data.NetworkResponse.StringResponse
import com.obnerex.community.scopes.NetworkScope
import com.salesforce.androidsdk.rest.RestClient
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream

class OkHttpRestService(
    private val logger: Logger,
    private val updater: () -> Unit
) : RestWithClient<OkHttpClient>, CallWithNetworkRequest, RestCall<Request> {
    /**
     * Set only by withClient; if it is still unset, the lateinit access throws inside handleSend
     * and is returned as a failed response.
     */
    private lateinit var service: OkHttpClient

    /**
     * This catch covers request-building errors such as an invalid path, which happen before
     * handleSend's own catch applies.
     */
    override suspend fun sendSyncForString(restRequest: NetworkRequest): StringResponse = try {
        val request = requestBuilder(restRequest)
        sendSyncForString(request)
    } catch (e: Throwable) {
        failedStringResponse(e)
    }

    override suspend fun sendSyncForStream(restRequest: NetworkRequest): StreamResponse = try {
        val request = requestBuilder(restRequest)
        sendSyncForStream(request)
    } catch (e: Throwable) {
        failedStreamResponse(e)
    }

    override suspend fun sendSyncForString(restRequest: Request): StringResponse =
        sendSync(restRequest)

    override suspend fun sendSyncForStream(restRequest: Request): StreamResponse =
        sendSync(restRequest)

    fun requestBuilder(request: NetworkRequest): Request {
        // No body is attached when request.body is null, and a null or unparseable media type
        // leaves the body without a content type.
        val body = request.body?.toRequestBody(request.mediaType?.toMediaTypeOrNull())
        // Flat list of alternating names and values, the form Headers.headersOf expects.
        val headers = mutableListOf<String>()

        // Headers with null or empty values are skipped
        request.headers.keys
            .forEach {
                // Example: {"Accept": "json", "X": ""} adds only "Accept", "json".
                val value = request.headers[it]
                if (!value.isNullOrEmpty()) {
                    headers += it
                    headers += value
                }
            }

        return Request.Builder()
            .url(request.path)
            .method(request.method, body)
            .headers(Headers.headersOf(*headers.toTypedArray()))
            .build()
    }

    // The response type's canonical name selects how the body is read in handleSend
    private suspend inline fun <reified T: NetworkResponse> sendSync(restRequest: Request): T {
        // The canonical name is matched against STRING_TYPE and STREAM_TYPE; a missing canonical
        // name becomes "" and takes the empty-string branch.
        val returnType = T::class.java.canonicalName ?: ""
        return withContext(NetworkScope.coroutineContext) {
            handleSend(returnType, restRequest) as T
        }
    }

    private fun handleSend(type: String, restRequest: Request): NetworkResponse = try {
        // execute() blocks the thread, which is why sendSync switches to NetworkScope's context
        // first.
        val response = service.newCall(restRequest).execute()
        val statusCode = response.code
        val success = response.isSuccessful
        logger.i("sendSync with return type $type success: ${success}")

        if (type == NetworkResponse.STRING_TYPE) {
            // The whole body is read into memory; a missing body yields "".
            StringResponse(statusCode, null, success, response.body?.string() ?: "")
        } else if (type == NetworkResponse.STREAM_TYPE) {
            // The body is handed over unread, so consuming and closing the stream is left to the
            // caller.
            val stream = response.body?.byteStream() ?: ByteArrayInputStream(ByteArray(0))
            StreamResponse(statusCode, null, success, stream)
        } else {
            StringResponse(statusCode, null, success, "")
        }
    }
    catch (e: RestClient.RefreshTokenRevokedException) {
        // Unlike the general case below, the exception itself is not logged here.
        logger.w("Refresh token failed")
        if (type == NetworkResponse.STREAM_TYPE)
            failedStreamResponse(e)
        else failedStringResponse(e)
    } catch (e: Throwable) {
        logger.w("sendSync with return type $type failed", e)

        if (type == NetworkResponse.STREAM_TYPE)
            failedStreamResponse(e)
        else failedStringResponse(e)
    }

    /**
     * 500 is set locally for any failure, not received from a server.
     */
    private fun failedStringResponse(err: Throwable) = StringResponse(
        code = 500,
        err = err,
        success = false,
        data = ""
    )

    private fun failedStreamResponse(err: Throwable) = StreamResponse(
        code = 500,
        err = err,
        success = false,
        data = ByteArrayInputStream(ByteArray(0))
    )

    /**
     * Delegates entirely to the updater passed to the constructor.
     */
    override fun updateRestClient() {
        updater()
    }

    /**
     * Returns this so a client can be attached and a call made in one chain.
     */
    override fun withClient(client: OkHttpClient): OkHttpRestService {
        service = client
        return this
    }
}
