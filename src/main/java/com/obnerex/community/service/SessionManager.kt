package com.obnerex.community.service

/**
 * The app session used by markers: one active session at a time, ended by [update] when a new one
 * begins and paused when the app goes to the background.
 */
interface SessionManager {
    suspend fun getCurrentSessionId(): String
    fun purgeInactive()
    /**
     * Ends the current session and begins a new one.
     */
    fun update()
    fun pause()
}
