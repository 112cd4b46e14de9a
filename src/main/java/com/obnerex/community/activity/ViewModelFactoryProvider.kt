/*
 * Provides the main view model's shared factory as a function object.
 */
package com.obnerex.community.activity

import androidx.lifecycle.ViewModelProvider

import com.obnerex.community.activity.model.MainViewModel

internal object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke() = MainViewModel.factory
}
