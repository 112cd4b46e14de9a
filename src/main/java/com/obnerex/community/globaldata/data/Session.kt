/*
 * Immutable session record whose end time may be null.
 */
package com.obnerex.community.globaldata.data

public data class Session(
  public val id: Long,
  public val uuid: String,
  public val startTimeMs: Long,
  public val endTimeMs: Long?,
  public val isActive: Boolean,
)
