/*
 * Turns each session-info value into its auth token for a wrapped string collector; a value with
 * an empty user bundle or a null token emits nothing.
 */
package com.obnerex.community.service

import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenCollector constructor(private val collector: FlowCollector<String>)
    : FlowCollector<UserSessionInfo> {
    override suspend fun emit(value: UserSessionInfo) {
        val authToken = if(!value.user.bundle.isEmpty()) {
            UserAccount(value.user.bundle).authToken
        } else {
            null
        }
        if (authToken != null) {
            collector.emit(authToken)
        }
    }
}
