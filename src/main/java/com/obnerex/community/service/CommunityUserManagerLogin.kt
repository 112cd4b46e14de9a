/*
 * Starts the SDK's login activity, optionally clearing session cookies first and marking that the
 * app must restart, then runs the caller's completion callback.
 */
package com.obnerex.community.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.salesforce.androidsdk.app.SalesforceSDKManager

internal suspend fun CommunityUserManager.startLogin(clearCookies: Boolean, context: Context, appRestartNecessary: Boolean, onComplete: () -> Unit) {
    if(clearCookies) {
        clearCookiesManager.clearSessionCookies()
    }
    val bundle = Bundle()
    val loginOptionsBundle = sdkManager.loginOptions.asBundle()
    val intent = Intent(context, SalesforceSDKManager.getInstance().loginActivityClass)
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; both branches
    // reorder an existing login activity to the front.
    if(context !is Activity) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    } else {
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
    if(appRestartNecessary) {
        intent.putExtra("com.obnerex.community.navigation.restartNecessary", true)
    }
    intent.putExtras(loginOptionsBundle)
    bundle.putParcelable("intent", intent)
    context.startActivity(intent)
    // This runs as soon as startActivity returns, not when login ends; its failures are logged and
    // swallowed.
    try {
        onComplete()
    } catch (t: Throwable) {
        logger.e("onComplete extra failed for login")
    }
    logger.i("The login activity should be starting.")
}
