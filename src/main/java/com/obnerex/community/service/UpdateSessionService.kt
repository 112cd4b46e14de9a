/*
 * Declares session update timing, with sentinels for never updating and for just updated.
 */
package com.obnerex.community.service

interface UpdateSessionService {
	fun getUpdateSessionTimeMs(): Long
	fun updateSessionByTimer(): Long
	fun updateSession()

	companion object {
		const val NEVER_UPDATE = -1L
		const val JUST_UPDATED = 0L
	}
}
