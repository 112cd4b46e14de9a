/*
 * Checks whether a logged-in user can reach the REST API by sending a GET to the base sObject path
 * and classifying the reply. performApiAccessCheck2 switches to the network coroutine context and
 * returns UNCHECKED for guests. For logged-in users, testAccessOnEndpoint builds the request,
 * sends it synchronously through the OkHttp service, and passes both the request and the response
 * to setResult. Each failure along the way is logged and becomes ERROR, through a call to
 * setResult with no arguments. When a response arrives, its outcome is recorded against the
 * request URL in the URI memory manager.
 */
package com.obnerex.community.faultcheck

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.data.NetworkResponse
import com.obnerex.community.model.User
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.CommunityUserManager
import com.salesforce.androidsdk.rest.ApiVersionStrings
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.withContext
import okhttp3.Request

class AccessFaultManager(
    private val userManager: CommunityUserManager,
    private val logger: Logger,
) {
    /**
     * Builds the request with the user manager's rest client; this can throw, and
     * testAccessOnEndpoint catches that and returns ERROR.
     */
    private suspend fun buildRequest() = userManager.restClient.buildRequest(
        RestRequest(RestRequest.RestMethod.GET, ApiVersionStrings.getBaseSObjectPath())
    )

    sealed class AccessResult {
        object UNCHECKED : AccessResult()
        object ERROR : AccessResult()
        object SUCCESS : AccessResult()
        object NOACCESS : AccessResult()
        data class FAIL(val code: Int) : AccessResult()
    }

    suspend fun performApiAccessCheck2(): AccessResult {
        return withContext(NetworkScope.coroutineContext) {
            val user = userManager.user
            // Only logged-in users are probed; guests get UNCHECKED without any request being
            // sent.
            when (user) {
                is User.LoggedIn -> {
                    testAccessOnEndpoint()
                }

                is User.Guest -> {
                    AccessResult.UNCHECKED
                }
            }
        }
    }

    private suspend fun testAccessOnEndpoint(): AccessResult {
        val request: Request
        try {
            request = buildRequest()
        }
        catch (t: Throwable) {
            logger.w("Failed to build access test request", t)
            return setResult()
        }
        val response: NetworkResponse
        try {
            response = GlobalServices.userManager.restClient
                .run {
                    GlobalServices.okHttpRestService.withClient(okHttpClient).sendSyncForString(request)
                }
        }
        catch (t: Throwable) {
            logger.e("Error testing API access", t)
            return setResult()
        }
        // setResult is guarded because it writes to the URI memory manager, so a throw there is
        // still reported as ERROR instead of escaping to the caller.
        return try {
            setResult(request, response)
        }
        catch (t: Throwable) {
            logger.e("Error testing API access", t)
            setResult()
        }
    }

    fun setResult(
        request: Request? = null, response: NetworkResponse? = null
    ): AccessResult {
        // With no response, neither flag matters and the result is ERROR; with a non-successful
        // response, the URL is remembered as false before the HTTP code is classified.
        return if (response != null && response.successful) {
            logger.i("API enabled check successful.")
            if (request != null) {
                GlobalServices.uriMemoryManager.remember(request.url.toUri(), true)
            }
            AccessResult.SUCCESS
        } else if (response != null) {
            val httpCode = response.httpCode
            logger.e("API enabled check failed with error: $httpCode")
            if (request != null) {
                GlobalServices.uriMemoryManager.remember(request.url.toUri(), false)
            }
            when (httpCode) {
                // 400 and 403 mean no access; any other failing code is kept, for example a 500
                // becomes FAIL(500).
                400, 403 -> AccessResult.NOACCESS
                else -> AccessResult.FAIL(httpCode)
            }
        } else {
            logger.e("Unable to test API access")
            AccessResult.ERROR
        }
    }
}
