/*
 * Reports whether the optional update dialog was shown recently, using a timestamp stored in a
 * proto DataStore, and records a new timestamp on request. The check reads the stored value once,
 * so the returned StateFlow is a fixed snapshot that does not change when
 * updateDialogShownTimeStamp later writes. That write runs asynchronously in the scope delegated
 * to FileScope.
 */
package com.obnerex.community.update

import androidx.datastore.core.DataStore
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.FileScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class UpdateDialogTimestampHandlerImpl(
    private val dataStore: DataStore<GlobalData>
) : UpdateDialogTimestampHandler, CoroutineScope by FileScope {

    override fun dialogShownWithinADay(dialogType: VersionUpdateDialogType): StateFlow<Boolean> =
        when (dialogType) {
            // These types always report false, so the recency check never holds them back.
            VersionUpdateDialogType.REQUIRED, VersionUpdateDialogType.NONE -> MutableStateFlow(false)
            VersionUpdateDialogType.OPTIONAL -> {
                val dialogShownWithinADay = dataStore.data
                    .map {
                        // toDays truncates, so any gap under two days counts, for example 47 hours
                        // gives 1, which passes the check.
                        val diff = System.currentTimeMillis() - it.lastAppUpdateDialogShownTimeMs
                        @Suppress("MagicNumber")
                        TimeUnit.MILLISECONDS.toDays(diff) <= 1
                    }
                // Blocks until the first stored value is available
                runBlocking {
                    // runBlocking blocks the calling thread until the first stored value arrives.
                    MutableStateFlow(dialogShownWithinADay.first()).asStateFlow()
                }
            }
        }

    override fun updateDialogShownTimeStamp() {
        // Returns at once, so the new timestamp may not be stored yet when this call ends.
        launch {
            dataStore.updateData { data ->
                data.toBuilder()
                    .setLastAppUpdateDialogShownTimeMs(System.currentTimeMillis())
                    .build()
            }
        }
    }
}
