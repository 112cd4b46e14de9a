/*
 * Defines the navigation bootstrap timeout: 30 seconds, held as 30000 milliseconds.
 */
package com.obnerex.community.ailtn

import java.util.concurrent.TimeUnit

internal val NAVIGATION_BOOTSTRAP_TIMEOUT = TimeUnit.SECONDS.toMillis(30)
