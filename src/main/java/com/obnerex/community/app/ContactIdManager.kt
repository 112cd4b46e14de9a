/*
 * Fetches a User record by id over the REST API on the network coroutine context and returns its
 * ContactId as a ProfileId. It returns null when the field is missing or blank, or when the
 * request or parsing fails, and logs only whether an id was found.
 */
package com.obnerex.community.app

import com.obnerex.community.data.NetworkResponse
import com.obnerex.community.marketingcloud.ProfileId
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.OkHttpRestService
import com.salesforce.androidsdk.rest.ApiVersionStrings
import com.salesforce.androidsdk.rest.RestRequest

import kotlinx.coroutines.withContext

import org.json.JSONObject

suspend fun getContactIdIfAvailable(
    userId: String,
    restService: OkHttpRestService = GlobalServices.okHttpRestService
): ProfileId? = withContext(NetworkScope.coroutineContext) {
    val basePath = ApiVersionStrings.getBaseSObjectPath()
    val userPath = "user"
    // Appends "user/<userId>" to the sObject base path, for example "<base>user/005A".
    val path = "$basePath$userPath/$userId"
    val restClient = GlobalServices.userManager.restClient
    runCatching {
        val restRequest = RestRequest(RestRequest.RestMethod.GET, path)
        val request = restClient.buildRequest(restRequest)
        val response = restService.withClient(restClient.okHttpClient)
            .sendSyncForString(request) as NetworkResponse.StringResponse
        val responseJson = JSONObject(response.data)
        // A missing ContactId defaults to "" and a blank one becomes null, so neither yields a
        // ProfileId.
        responseJson.optString("ContactId", "").ifBlank { null }?.let { ProfileId(it) }
    }.getOrElse {
        GlobalServices.logger.i("Error getting contactId")
        null
    }.also {
        GlobalServices.logger.i("contactIdAvailable=${it != null}")
    }
}
