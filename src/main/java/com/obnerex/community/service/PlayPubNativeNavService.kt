/*
 * Forwards mutableNativeNav to one NativeNavServiceImpl created with this singleton, so all
 * callers reach the same delegate.
 */
package com.obnerex.community.service

import com.obnerex.community.nativenav.MutableNativeNav

/**
 * [NativeNavService] backed by [NativeNavServiceImpl]
 */
object PlayPubNativeNavService : NativeNavService {
    private val nativeNavDelegate = NativeNavServiceImpl()
    override val mutableNativeNav: MutableNativeNav
        get() = nativeNavDelegate.mutableNativeNav
}
