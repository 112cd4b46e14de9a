/*
 * Returns the given activity's view model store, read afresh on each call.
 */
package com.obnerex.community.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = thisViewModels.viewModelStore
}
