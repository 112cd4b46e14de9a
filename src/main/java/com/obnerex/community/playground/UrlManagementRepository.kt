/*
 * Defines storage access for URL entries: suspending reads and pattern lookup, plus plain calls
 * that insert, retarget or delete entries and return nothing.
 */
package com.obnerex.community.playground

import androidx.lifecycle.MutableLiveData
import com.obnerex.community.globaldata.data.Url
import com.obnerex.community.uri.ManagedUrlPatterns
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat

interface UrlManagementRepository {
    suspend fun getAll(): List<Url>
    suspend fun getByType(type: String): List<Url>
    fun updateDestination(currentUrl: Url, newDestination: String)
    fun insert(value: String, destination: String)
    fun delete(url: Url)
    suspend fun getManagedUrlPatterns(): ManagedUrlPatterns
    /**
     * A var, so implementations may replace the holder itself, not only its value.
     */
    var defaultBehavior: MutableLiveData<UrlDefaultBehaviorCompat>
}
