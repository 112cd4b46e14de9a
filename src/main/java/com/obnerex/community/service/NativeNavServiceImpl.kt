/*
 * Creates a MutableNativeNavImpl lazily on first access and reuses it for this instance.
 */
package com.obnerex.community.service

import com.obnerex.community.nativenav.MutableNativeNav
import com.obnerex.community.nativenav.MutableNativeNavImpl

class NativeNavServiceImpl : NativeNavService {
    override val mutableNativeNav: MutableNativeNav by lazy { MutableNativeNavImpl() }
}
