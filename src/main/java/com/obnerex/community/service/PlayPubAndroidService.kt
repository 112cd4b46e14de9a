/*
 * Singleton AndroidService forwarding every member to one AndroidServiceImpl instance.
 */
package com.obnerex.community.service

object PlayPubAndroidService : AndroidService by AndroidServiceImpl()
