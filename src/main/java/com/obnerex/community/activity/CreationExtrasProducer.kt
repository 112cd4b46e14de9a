/*
 * Supplies ViewModel creation extras lazily, preferring a caller-given producer and otherwise
 * using the activity's defaults.
 */
package com.obnerex.community.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity's default extras, and the choice is made on every
     * invocation.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
