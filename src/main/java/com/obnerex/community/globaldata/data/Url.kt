/*
 * Holds one row: an id, a value_ string and a destination string.
 */
package com.obnerex.community.globaldata.data

public data class Url(
  public val id: Long,
  public val value_: String,
  public val destination: String,
)
