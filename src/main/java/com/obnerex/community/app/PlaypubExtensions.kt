package com.obnerex.community.app

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obnerex.community.scopes.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows this string as a toast, switching to the main thread first.
 */
suspend fun String.toast(
    context: Context,
    duration: Int = Toast.LENGTH_SHORT
) = withContext(Dispatchers.Main) {
    Toast.makeText(context, this@toast, duration).show()
    Unit
}

/**
 * Variant of toast without the suspend requirement; launches in [AppScope].
 */
fun String.safeToast(context: Context) {
    // Returns at once and the toast shows later, always with the short duration.
    AppScope.launch { toast(context) }
}

/**
 * Limits delivery to receivers inside this app's own package.
 */
fun Context.sendBroadcastWithPackage(action: String) = sendBroadcast(Intent(action).setPackage(packageName))
