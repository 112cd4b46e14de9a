/*
 * Supplies the flags screen with data and actions. It turns the service's featureFlags.values into
 * LiveData for the list and passes toggles to setInMemoryValue on the same object. It also
 * implements data binding's Observable with its own callback registry, which notifyPropertyChanged
 * fires with the given field id.
 */
package com.obnerex.community.featureflags.ui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obnerex.community.featureflags.FeatureFlag
import com.obnerex.community.featureflags.LibraryFeatureFlagsService

class FeatureFlagsViewModel: ViewModel(), Observable {

    /**
     * This is read when the view model is constructed, so the service must already be bound or
     * construction throws.
     */
    val featureFlags: LiveData<List<FeatureFlag>> = LibraryFeatureFlagsService.featureFlags.values.asLiveData()
    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    fun updateFlag(key: String, isEnabled: Boolean) {
        LibraryFeatureFlagsService.featureFlags.setInMemoryValue(key, isEnabled)
    }
}
