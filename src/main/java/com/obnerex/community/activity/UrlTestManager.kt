/*
 * Declares a suspending URL check that defaults to accepting any UrlType and to the shared
 * SlashSValidator from GlobalServices.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.testurl.TestUrlResult
import com.obnerex.community.uri.SlashSValidator

interface UrlTestManager {

    suspend fun test(
        url: String?, convertTo: UrlType = UrlType.Any,
        slashSValidator: SlashSValidator = GlobalServices.slashSValidator
    ): TestUrlResult
}
