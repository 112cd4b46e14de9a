/*
 * When no site is active, opens the playground selector by class name and finishes this task.
 */
package com.obnerex.community.activity

import com.obnerex.community.service.AppServices

internal fun CommunitiesWebviewActivity.handleNoActiveSite() {
    AppServices.startActivity("com.obnerex.community.activity.PlaygroundSelectorActivity", this)
    finishAndRemoveTask()
}
