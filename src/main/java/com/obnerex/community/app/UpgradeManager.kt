/*
 * Records the app version code in the GlobalData DataStore and reports changes on a shared flow.
 * upgrade writes a fixed code into lastAppVersionCode. If the stored code differed, it also emits
 * the (old, new) pair to upgradeSharedFlow inside the same update.
 */
package com.obnerex.community.app

import androidx.datastore.core.DataStore
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.AppScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class UpgradeManager(
        private val globalData: DataStore<GlobalData>
) {

    private val upgrades = MutableSharedFlow<Pair<Int, Int>>()
    val upgradeSharedFlow: SharedFlow<Pair<Int, Int>> = upgrades.asSharedFlow()

    // Stores the current version code and emits (previous, current) when it changed.
    internal suspend fun upgrade(): GlobalData {
        return withContext(AppScope.coroutineContext) {
            globalData.updateData block@{ globalData ->
                val oldVersion = globalData.lastAppVersionCode
                val builder = globalData.toBuilder()
                if (oldVersion != 120500000) {
                    builder.lastAppVersionCode = 120500000
                    // With no replay or buffer, emit suspends this update until every current
                    // subscriber takes the pair. With no subscribers, the pair is dropped.
                    upgrades.emit(oldVersion to 120500000)
                }
                builder.build()
            }
        }
    }
}
