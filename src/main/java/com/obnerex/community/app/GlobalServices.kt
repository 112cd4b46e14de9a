/*
 * Names the main activity class and wraps a block in a Testable built on a lazy value.
 */
package com.obnerex.community.app

import com.obnerex.community.activity.CommunitiesWebviewActivity

val MAIN_ACTIVITY_CLASS: Class<CommunitiesWebviewActivity> = CommunitiesWebviewActivity::class.java

/**
 * The block runs only when the lazy value is first read.
 */
fun <T> testable(block: () -> T) = Testable(lazy(block))
