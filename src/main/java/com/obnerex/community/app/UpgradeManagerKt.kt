/*
 * Logs every (previous, current) pair from upgradeSharedFlow through GlobalServices.globalCollect.
 */
package com.obnerex.community.app

import kotlinx.coroutines.flow.onEach

const val BEFORE_9_1_VERSION_CODE = 0

fun UpgradeManager.logForever() {
    GlobalServices.globalCollect(upgradeSharedFlow.onEach {
        GlobalServices.logger.i("Upgraded from ${it.first} to ${it.second}")
    })
}
