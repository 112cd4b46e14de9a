/*
 * Pairs a navigation fragment with its menu item, which may be absent.
 */
package com.obnerex.community.navigation

import androidx.fragment.app.Fragment

data class FreezeCandidate(
    val navFragment: Fragment,
    val menuItem: MenuItem?
)
