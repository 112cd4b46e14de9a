/*
 * Holds a row's id, url, optional lastUpdated and success flag.
 */
package com.obnerex.community.globaldata.data

public data class NetworkCheck(
  public val id: Long,
  public val url: String,
  public val lastUpdated: Long?,
  public val successful: Boolean,
)
