/*
 * Exposes stored sites as flows that re-run their SiteQueries query on each change and map rows to
 * Site through asSite.
 */
package com.obnerex.community.sites

import app.cash.sqldelight.coroutines.asFlow
import com.obnerex.community.scopes.PlayPubScope
import com.obnerex.community.sites.data.SiteQueries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class SitesImpl(private val siteQueries: SiteQueries) : Sites {

  /**
   * Collected eagerly in PlayPubScope, so it holds null before the first result and whenever no
   * active row exists.
   */
  override val active: StateFlow<Site?> = siteQueries
    .selectActive()
    .asFlow()
    .map { it.executeAsOneOrNull()?.asSite() }
    .stateIn(PlayPubScope, SharingStarted.Eagerly, null)

  override fun allSites(): Flow<List<Site>> = siteQueries
    .selectAll()
    .asFlow()
    .map { it.executeAsList() }
    .map { sitesList -> sitesList.map { it.asSite() } }
}
