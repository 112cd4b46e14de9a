/*
 * Gives a mutable list of fragments the shorter name NavContextList.
 */
package com.obnerex.community.navigation

import androidx.fragment.app.Fragment

typealias NavContextList = MutableList<Fragment>
