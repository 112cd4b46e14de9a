/*
 * Keeps a per-URI record of the last network check in a database and reports whether a URI's last
 * result was successful and still within lastCheckBuffer. remember stores a result stamped with
 * currentTime and forget clears every record. check reads the record, creating a failed
 * placeholder when none exists, then applies the freshness rules.
 */
package com.obnerex.community.faultcheck

import app.cash.sqldelight.Transacter
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.globaldata.data.NetworkCheck
import com.obnerex.community.globaldata.data.NetworkCheckQueries
import java.net.URI
import java.time.Instant
import java.util.concurrent.TimeUnit

open class UriMemoryManager(
    private val networkQueries: NetworkCheckQueries,
    private val lastCheckBuffer: Long = TimeUnit.DAYS.toMillis(1)
) {

    /**
     * This is the single clock used both for stamping results and for judging freshness, and
     * subclasses may override it to fix the time.
     */
    internal open fun currentTime(): Instant {
        return Instant.now()
    }

    /**
     * Return true if the URI has a successful network result and has not expired.
     * False is returned if the URI is null.
     */
    fun check(url: URI?): Boolean {
        if (url == null) return false
        return check(selectNetworkResult(url))
    }

    fun remember(url: URI, successful: Boolean) {
        networkQueries.insert(url.toString(), currentTime().toEpochMilli(), successful)
    }

    fun forget() {
        networkQueries.removeAll()
    }

    private fun selectNetworkResult(url: URI): NetworkCheck? {
        val urlString = url.toString()
        return networkQueries.select(urlString).executeAsOneOrNull()
            ?: networkQueries.transactionWithResult {
                networkQueries.insert(urlString, 0L, false)
                networkQueries.select(urlString).executeAsOne()
            }
    }

    private fun check(check: NetworkCheck?): Boolean {
        if (check != null && !check.successful) return false
        val lastChecked = check?.lastUpdated ?: 0L
        val now = currentTime()
        val userBackInTime = Instant.ofEpochMilli(lastChecked).isAfter(now)
        // With the default one-day buffer, a result stored at 1,000 ms stays fresh while now is
        // before 86,401,000 ms.
        val freshCheck = Instant.ofEpochMilli(lastChecked + lastCheckBuffer).isAfter(now)
        if (userBackInTime) {
            GlobalServices.logger.i("NetworkCacheCheck: user has travelled backwards in time, is stale")
        } else if (freshCheck) {
            GlobalServices.logger.i("NetworkCacheCheck: ${check?.url} is still fresh")
        } else {
            GlobalServices.logger.i("NetworkCacheCheck: ${check?.url} is stale")
        }

        return freshCheck && !userBackInTime
    }
}
