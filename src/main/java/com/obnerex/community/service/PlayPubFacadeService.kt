/*
 * Singleton FacadeService forwarding every member to one FacadeServiceImpl instance.
 */
package com.obnerex.community.service

object PlayPubFacadeService : FacadeService by FacadeServiceImpl()
