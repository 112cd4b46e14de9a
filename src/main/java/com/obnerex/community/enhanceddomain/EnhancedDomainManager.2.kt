package com.obnerex.community.enhanceddomain

import android.content.Context
import com.salesforce.androidsdk.util.AuthConfigUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import java.net.URI

interface EnhancedDomainManager {
    suspend fun testDomainIfNeeded(context: Context, url: URI?): DomainState
    suspend fun testUrl(context: Context, url: URI): URI

    // returns true if a change was made
    suspend fun updateActiveSite(context: Context? = null): Boolean
}

/**
 * domainUrl is null for every state except a RedirectedDomain built with a URL.
 */
sealed class DomainState(open val domainUrl: URI? = null) {
    // a redirect from a Legacy Domain to an Enhanced Domain was detected
    // or a loaded URL has redirected to a new domain
    data class RedirectedDomain(
        override val domainUrl: URI?
    ) : DomainState()

    // used when a loaded URL has NOT redirected to a new domain
    object OriginalDomain : DomainState()

    // determines if an enhanced domain has been tested yet
    object Untested : DomainState()
}

/**
 * A cold flow, so each collection runs updateActiveSite again and emits its single result.
 */
fun EnhancedDomainManager.updateActiveSiteFlow(): Flow<Boolean> = flow {
    emit(updateActiveSite())
}

/**
 * Yields null when the auth config has no "Url" string instead of throwing.
 */
private val AuthConfigUtil.MyDomainAuthConfig.url: String?
    get() {
        return try {
            // getString throws JSONException when the key is missing.
            authConfig.getString("Url")
        } catch (j: JSONException) {
            null
        }
    }
