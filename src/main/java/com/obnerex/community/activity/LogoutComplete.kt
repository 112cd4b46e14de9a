/*
 * On logout completion, updates the marketing cloud contact key first, then clears the remembered
 * URI state.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices

internal suspend fun CommunitiesWebviewActivity.handleLogoutComplete() {
    GlobalServices.marketingCloudManager.updateContactKey()
    GlobalServices.uriMemoryManager.forget()
}
