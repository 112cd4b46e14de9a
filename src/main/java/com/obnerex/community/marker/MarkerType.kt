package com.obnerex.community.marker

/**
 * Markers produce observable data outside the scope of the app.
 */
enum class MarkerType {
    /**
     * Each kind of marker this app can emit.
     */
    Performance, Interaction, PageView, Error
}
