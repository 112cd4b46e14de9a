/*
 * Singleton MarkerService forwarding every member to one PlayPubMarkerServiceImpl instance.
 */
package com.obnerex.community.service

object PlayPubMarkerService : MarkerService by PlayPubMarkerServiceImpl()
