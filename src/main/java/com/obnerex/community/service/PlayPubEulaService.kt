/*
 * Singleton EulaService forwarding every member to one EulaServiceImpl instance.
 */
package com.obnerex.community.service

object PlayPubEulaService : EulaService by EulaServiceImpl()
