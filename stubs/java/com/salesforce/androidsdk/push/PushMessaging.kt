// Stand-in for the maker's mobile SDK (push.PushMessaging), written from the app's calls.
// Keeps the push registration of each account in the app's preferences (no push service here).
package com.salesforce.androidsdk.push

import android.content.Context
import com.salesforce.androidsdk.accounts.UserAccount
import java.util.UUID

object PushMessaging {

    private const val PREFS = "sf__push"

    private fun key(account: UserAccount) = "registration" + account.communityLevelFilenameSuffix

    /** Registers the account for push; a new registration id is kept until unregister. */
    @JvmStatic
    fun register(context: Context, account: UserAccount) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getString(key(account), null) == null) {
            prefs.edit().putString(key(account), UUID.randomUUID().toString()).commit()
        }
    }

    @JvmStatic
    fun unregister(context: Context, account: UserAccount, isLastAccount: Boolean) {
        clearRegistrationInfo(context, account)
    }

    @JvmStatic
    fun clearRegistrationInfo(context: Context, account: UserAccount) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key(account)).commit()
    }

    @JvmStatic
    fun isRegistered(context: Context, account: UserAccount): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(account), null) != null

    /** The application id given to Firebase: the app's package name. */
    @JvmStatic
    fun getAppNameForFirebase(context: Context): String = context.packageName
}
