/*
 * Fetches the user's custom attributes from the user info endpoint into a map kept in the
 * companion object, so every instance shares it. A refresh runs in a background coroutine while
 * the caller blocks on a latch, and happens only once the configured delay since the last update
 * has passed.
 */
package com.obnerex.community.network

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.scopes.BackgroundScope
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ConnectedAppSettings(
    private val updateTimeDelay: Long = 30,
    private val timeUnit: TimeUnit = TimeUnit.SECONDS
) {

    fun retrieveNetworkSettings(restClient: RestClient): Map<String, String> {
        // With the default delay of 30 seconds, a call 20,000 ms after the last update returns the
        // cache and one 31,000 ms after refreshes; lastUpdateTime starts at 0, so the first call
        // refreshes.
        if (System.currentTimeMillis() - lastUpdateTime > timeUnit.toMillis(updateTimeDelay)) {
            try {
                val latch = CountDownLatch(1)
                BackgroundScope.launch {
                    try {
                        val result = restClient.sendSync(RestRequest.getRequestForUserInfo())
                        // The latch is counted down whether or not the request succeeds, so the
                        // caller is released as soon as the request finishes.
                        if (result.isSuccess) {
                            val customAttributes = result.asJSONObject().optJSONObject("custom_attributes")
                            customAttributes?.let {
                                it.keys().forEach { key ->
                                    if (it.optString(key, "").isNotEmpty()) {
                                        map[key] = it.optString(key)
                                    }
                                }
                            }
                            GlobalServices.logger.i("Returning updated user settings")
                        }
                    } finally {
                        // Stamped even on failure, so a failed request also waits out the delay
                        // before the next try.
                        lastUpdateTime = System.currentTimeMillis()
                        latch.countDown()
                    }
                }
                // waits for the user info request, at most 30 seconds
                latch.await(30, TimeUnit.SECONDS)
            } catch (e: Throwable) {
                GlobalServices.logger.w("Error retrieving user settings")
            }
        } else {
            GlobalServices.logger.i("Returning cached updated user settings")
        }

        return map
    }

    companion object {
        val map: MutableMap<String, String> = mutableMapOf()

        private var lastUpdateTime = 0L
    }
}
