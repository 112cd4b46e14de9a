/*
 * Launches a BackgroundScope coroutine that calls writeLog on every isOnline emission, and each
 * call to this function adds another collector.
 */
@file:JvmName("NetworkConnectivityImplKt")

package com.obnerex.community.ailtn

import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

fun NetworkConnectivity.logForever() {
    BackgroundScope.launch {
        isOnline.onEach { writeLog() }.collect()
    }
}
