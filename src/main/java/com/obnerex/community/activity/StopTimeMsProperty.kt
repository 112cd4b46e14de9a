/*
 * Exposes the last background time in milliseconds as a delegated Long property backed by a
 * GlobalData DataStore: reads come from a cached StateFlow, and writes launch an update in the
 * background scope.
 */
package com.obnerex.community.activity

import androidx.datastore.core.DataStore
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.BackgroundScope
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class StopTimeMsProperty(
    private val data: DataStore<GlobalData>
) : CoroutineScope by BackgroundScope {

    /**
     * Collection starts eagerly so reads stay current, but they return 0 until the DataStore first
     * emits.
     */
    private val lastBackgroundTimeMs: StateFlow<Long> = data.data.map { it.lastBackgroundTimeMs }.stateIn(
        this, started = SharingStarted.Eagerly, 0L
    )

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): Long {
        return lastBackgroundTimeMs.value
    }

    operator fun setValue(
        thisRef: Any?, prop: KProperty<*>, value: Long
    ) {
        // The write is not awaited, so a read right after it may still return the previous value.
        launch {
            data.updateData {
                it.toBuilder().setLastBackgroundTimeMs(value).build()
            }
        }
    }
}
