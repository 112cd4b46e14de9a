/*
 * ActivityService exposing exactly one available activity class name and using AppScope as its
 * coroutine scope for launched work.
 */
package com.obnerex.community.service

import com.obnerex.community.scopes.AppScope
import kotlinx.coroutines.CoroutineScope

class PlayPubActivityServiceImpl : ActivityService {
    override val available: List<String> = listOf(
        "com.obnerex.community.activity.SandboxSwitcherActivity"
    )
    override val scope: CoroutineScope = AppScope
}
