package com.obnerex.community.service

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps what bindAndroid was given; reading either value before that throws
 * UninitializedPropertyAccessException.
 */
internal class AndroidServiceImpl : AndroidService {
    override lateinit var context: Context
        private set
    override lateinit var lifecycleOwner: LifecycleOwner
        private set

    /**
     * A second call replaces both values; the context is the Application, so keeping it holds no
     * activity alive.
     */
    override fun bindAndroid(context: Application, lifecycleOwner: LifecycleOwner) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }
}
