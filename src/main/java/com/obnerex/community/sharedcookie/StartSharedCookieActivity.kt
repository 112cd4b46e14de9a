package com.obnerex.community.sharedcookie

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obnerex.community.uri.Location2

/**
 * Opens a shared-cookie URL in [SharedCookieActivity], which reads it as a VIEW intent's data.
 */
fun startSharedCookieActivity(context: Context, sharedCookie: Location2.Managed.SharedCookie) {
    // The explicit component keeps the VIEW intent in this app instead of offering it to other
    // browsers.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(sharedCookie.managedUrl.value.toString()), context, SharedCookieActivity::class.java)
    )
}
