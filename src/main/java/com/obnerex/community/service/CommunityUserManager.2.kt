package com.obnerex.community.service

import com.salesforce.androidsdk.accounts.UserAccount
import java.util.concurrent.TimeUnit

/**
 * One hour in milliseconds, which is 3,600,000.
 */
val USER_REFRESH_TIME = TimeUnit.HOURS.toMillis(1)
/**
 * Copies only the token, URLs and extra OAuth values into a smaller object.
 */
fun UserAccount.asReducedUserAccount() = ReducedUserAccount(authToken, communityUrl, instanceServer, additionalOauthValues)
