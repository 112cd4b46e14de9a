/*
 * Navigation helpers: one turns a Base64 string into a bitmap drawable away from the caller's
 * context, and the other spots the more tab by its item id.
 */
package com.obnerex.community.navigation

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.MenuItem

import com.obnerex.community.scopes.FileScope

import kotlinx.coroutines.withContext

internal suspend fun String.toDrawable(context: Context): Drawable = withContext(FileScope.coroutineContext) {
    // Runs on FileScope's context; bytes that are not an image give the drawable a null bitmap.
    val decoded = Base64.decode(this@toDrawable, Base64.DEFAULT)
    BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(decoded, 0, decoded.size))
}

// The "more" tab is identified by the item id -2
internal val MenuItem.isMoreTab get() = itemId == -2
