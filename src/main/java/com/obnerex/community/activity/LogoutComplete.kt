package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices

/**
 * After logout, refreshes the marketing contact key and clears remembered URIs.
 */
private suspend fun logoutComplete() {
    GlobalServices.marketingCloudManager.updateContactKey()
    GlobalServices.uriMemoryManager.forget()
}
