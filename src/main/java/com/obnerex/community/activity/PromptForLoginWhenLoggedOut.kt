/*
 * When the logged-out flag is true, shows a login prompt with the download message, and the
 * prompt's callback starts login through the global user manager.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.downloads.promptForLogin
import com.obnerex.community.l10n.R

internal class PromptForLoginWhenLoggedOut(
    private val communitiesActivity: CommunitiesWebviewActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isLoggedOut: Boolean) {
        if (isLoggedOut)
            communitiesActivity.promptForLogin(
                R.string.download_log_in_message
            ) {
                GlobalServices.userManager.login(communitiesActivity)
            }
    }
}
