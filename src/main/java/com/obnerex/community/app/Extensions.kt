/*
 * Coroutine helpers that switch to the main dispatcher before showing a toast or snackbar, so they
 * can be called from any context, plus a string resource fallback for empty strings.
 */
package com.obnerex.community.app

import android.widget.Toast

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun String.toast(duration: Int = Toast.LENGTH_SHORT) =
    withContext(Dispatchers.Main) { this@toast.toast(GlobalServices.application, duration) }

suspend fun Int.toast(duration: Int = Toast.LENGTH_SHORT) =
    withContext(Dispatchers.Main) { Toast.makeText(GlobalServices.application, this@toast, duration).show() }

suspend fun String.snack(view: CoordinatorLayout, duration: Int = Snackbar.LENGTH_INDEFINITE) =
    withContext(Dispatchers.Main) { Snackbar.make(view, this@snack, duration).show() }

/**
 * Only an empty string is replaced, so " " is returned as it is.
 */
fun String.provideAlternativeIfEmpty(@StringRes alternative: Int) =
    this.ifEmpty { GlobalServices.application.getString(alternative) }
