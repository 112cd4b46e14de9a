/*
 * Copies a stored site row's five columns into a Site, in order.
 */
package com.obnerex.community.sites

internal fun com.obnerex.community.sites.data.Sites.asSite(): Site = Site(
  id,
  url,
  hasSlashS,
  isActive,
  communityType
)
