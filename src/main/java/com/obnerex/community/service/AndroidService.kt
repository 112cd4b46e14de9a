/*
 * Gives services an application context and lifecycle owner, plus a helper that runs work tied to
 * that owner's lifecycle.
 */
package com.obnerex.community.service

import android.app.Application
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface AndroidService {
    fun bindAndroid(context: Application, lifecycleOwner: LifecycleOwner)

    val context: Context
    val lifecycleOwner: LifecycleOwner
}

fun AndroidService.repeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // repeatOnLifecycle restarts the block each time the owner reaches state and cancels it when
    // the owner falls below.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state, block)
    }
}
