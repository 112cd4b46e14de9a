/*
 * Exposes one MutableNativeNav through the service's single property.
 */
package com.obnerex.community.service

import com.obnerex.community.nativenav.MutableNativeNav

interface NativeNavService {
    val mutableNativeNav: MutableNativeNav
}
