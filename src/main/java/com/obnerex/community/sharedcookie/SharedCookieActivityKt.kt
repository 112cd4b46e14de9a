@file:JvmName("SharedCookieActivityKt")

package com.obnerex.community.sharedcookie

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obnerex.community.R
import com.obnerex.community.uri.Location2

/**
 * Opens the shared cookie browser on the managed URL; SharedCookieActivity reads it as the data of
 * a VIEW intent. It slides in from the bottom and slides out again on finish.
 */
fun startSharedCookieActivity(activity: Activity, sharedCookie: Location2.Managed.SharedCookie) {
    activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(sharedCookie.managedUrl.value.toString()), activity, SharedCookieActivity::class.java)
    )
    activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_change)
}
