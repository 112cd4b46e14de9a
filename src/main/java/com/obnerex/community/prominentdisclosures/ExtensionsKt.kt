/*
 * Checks whether a fragment is added and still has a non-null activity.
 */
@file:JvmName("ExtensionsKt")

package com.obnerex.community.prominentdisclosures

import androidx.fragment.app.Fragment

public fun Fragment.isCurrentlyAssociatedWithActivity(): Boolean {
    return this.isAdded && activity != null
}
