package com.obnerex.community.service

import com.obnerex.community.model.User
import com.salesforce.androidsdk.rest.RestClient

/**
 * Current user together with the REST client of the session.
 */
data class UserSessionInfo(
	val user: User,
	val restClient: RestClient?
)
