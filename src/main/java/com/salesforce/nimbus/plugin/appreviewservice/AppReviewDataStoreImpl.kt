/*
 * Stores the app version for which a review flow was last requested, and answers whether the
 * current version matches it. Writes are launched on the scope's dispatcher and return before the
 * edit is saved. Reads block the calling thread until the first preferences snapshot arrives. So a
 * check made right after rememberCurrentVersion is not ordered after that write.
 */
package com.salesforce.nimbus.plugin.appreviewservice

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppReviewDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AppReviewDataStore {
    /**
     * Scope for fire-and-forget writes; the default IO dispatcher keeps disk work off the caller's
     * thread.
     */
    private val scope = CoroutineScope(dispatcher)

    override fun rememberCurrentVersion(currentVersion: String) {
        scope.launch {
            dataStore.edit { settings ->
                settings[LAST_VERSION_REQUESTED_KEY] = currentVersion
            }
        }
    }

    override fun shouldIgnoreIfAlreadyRequestedForCurrentVersion(currentVersion: String): Boolean {
        // Read the stored value before answering; an async collector would not have run yet
        return runBlocking {
            // A missing key reads as null, which never equals a non-null version, so a store with
            // no record answers false.
            dataStore.data.first()[LAST_VERSION_REQUESTED_KEY] == currentVersion
        }
    }

    companion object {
        val LAST_VERSION_REQUESTED_KEY = stringPreferencesKey(
            "last_version_requested_key"
        )
    }
}
