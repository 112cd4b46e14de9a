/*
 * Stores the login-bar flag in the GlobalData DataStore: reads map each stored snapshot to the
 * flag, and writes rebuild the snapshot with only that field changed.
 */
package com.obnerex.community.activity.login

import androidx.datastore.core.DataStore
import com.obnerex.community.proto.GlobalData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoginBarManagerImpl(private val dataStore: DataStore<GlobalData>) : LoginBarManager {
    override val isEnabled: Flow<Boolean> = dataStore.data.map { it.getIsLoginBarEnabled() }

    override suspend fun setIsEnabled(isEnabled: Boolean) {
        // updateData applies the transform to the latest stored value, so the other GlobalData
        // fields are kept.
        dataStore.updateData { globalData ->
            globalData.toBuilder().setIsLoginBarEnabled(isEnabled).build()
        }
    }
}
