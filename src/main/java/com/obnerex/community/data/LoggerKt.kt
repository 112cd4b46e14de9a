/*
 * Adds an info-level overload that logs an Intent and its extras, or a null-intent note.
 */
@file:JvmName("LoggerKt")

package com.obnerex.community.data

import android.content.Intent
import android.os.Bundle

fun Logger.i(message: String, intent: Intent?) {
    if (intent == null) {
        i("$message: (null intent)")
        return
    }

    val extras: Bundle? = intent.extras

    i("$message: $intent; extras=$extras")
}
