@file:JvmName("ViewModelLoginActivityKt")

package com.obnerex.community.msdk.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * Lazily provides a [ViewModel] scoped to this activity's [ViewModelStore], created by
 * [factoryProducer] or, when none is given, by the activity's default factory.
 */
inline fun <reified VM : ViewModel> ViewModelLoginActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Falls back to the activity's default factory when the caller passes none.
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    // Store and factory are read only on first access, so the activity must be created by then.
    return ViewModelLazy(
        VM::class,
        { viewModelStore },
        factoryPromise
    )
}
