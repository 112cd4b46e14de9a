/*
 * Tests a URL string by running testUrl on the IO dispatcher with the requested conversion and
 * validator. Each successful URI is then passed through the enhanced domain manager, and the URI
 * it returns is wrapped in a new Success. Error results are returned unchanged.
 */
package com.obnerex.community.activity

import android.content.Context
import com.obnerex.community.enhanceddomain.EnhancedDomainManager
import com.obnerex.community.testurl.TestUrlResult
import com.obnerex.community.uri.SlashSValidator
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlTestManagerImpl(
    private val context: Context,
    private val enhancedDomainManager: EnhancedDomainManager
) : UrlTestManager {

    override suspend fun test(
        url: String?, convertTo: UrlType,
        slashSValidator: SlashSValidator
    ): TestUrlResult {

        // A null URL returns the Empty error at once, without switching to the IO dispatcher.
        if (url == null) return TestUrlResult.Error.Empty

        return when (val result = withContext(Dispatchers.IO) {
            testUrl(
                url, convertTo, slashSValidator
            )
        }) {
            is TestUrlResult.Success -> {

                performEnhancedDomainTest(result.url).let {
                    TestUrlResult.Success(it)
                }
            }
            else -> {
                result
            }
        }
    }

    private suspend fun performEnhancedDomainTest(url: URI): URI {
        return enhancedDomainManager.testUrl(context, url)
    }
}
