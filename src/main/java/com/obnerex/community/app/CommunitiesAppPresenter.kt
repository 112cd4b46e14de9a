package com.obnerex.community.app

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

import com.obnerex.community.facade.FacadeSerializer
import com.salesforce.mobile.publisher.facade.v2.Facade

/**
 * Backed by the file facade.pb; only one DataStore per file may exist in a process, hence a single
 * top-level delegate.
 */
val Context.facadeDataStore: DataStore<Facade.MobilePublisherAppMetadata> by dataStore("facade.pb", FacadeSerializer)
