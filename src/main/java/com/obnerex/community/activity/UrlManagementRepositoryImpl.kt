/*
 * Implements UrlManagementRepository around the default URL behavior LiveData supplied at
 * construction, together with UrlQueries and a publicly exposed coroutine scope.
 */
package com.obnerex.community.activity

import androidx.lifecycle.MutableLiveData
import com.obnerex.community.globaldata.data.Url
import com.obnerex.community.globaldata.data.UrlQueries
import com.obnerex.community.playground.UrlManagementRepository
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Callers observe and post to the same LiveData instance they passed in, because the property
 * keeps that reference for the object's whole life.
 */
class UrlManagementRepositoryImpl(
    private val urlQueries: UrlQueries,
    val scope: CoroutineScope,
    default: MutableLiveData<UrlDefaultBehaviorCompat>
) : UrlManagementRepository {

    // Replacing the behavior is ignored; the initial value is kept.
    override var defaultBehavior: MutableLiveData<UrlDefaultBehaviorCompat> = default
        set(value) {}

    override suspend fun getByType(type: String): List<Url> {
        throw UnsupportedOperationException()
    }

    override suspend fun getAll(): List<Url> {
        throw UnsupportedOperationException()
    }

    override suspend fun getManagedUrlPatterns(): com.obnerex.community.uri.ManagedUrlPatterns {
        throw UnsupportedOperationException()
    }

    override fun updateDestination(currentUrl: Url, newDestination: String) {
    }

    override fun insert(value: String, destination: String) {
    }

    override fun delete(url: Url) {
    }

}
