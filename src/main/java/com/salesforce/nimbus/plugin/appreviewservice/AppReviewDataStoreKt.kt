/*
 * Gives each Context a lazily created preferences DataStore named "options", shared through the
 * property delegate.
 */
@file:JvmName("AppReviewDataStoreKt")

package com.salesforce.nimbus.plugin.appreviewservice

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "options")
