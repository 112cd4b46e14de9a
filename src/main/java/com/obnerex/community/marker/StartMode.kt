package com.obnerex.community.marker

/**
 * Set starting behavior when marker is reused.
 */
enum class StartMode {
    /**
     * Will always restart the marker.
     */
    Always,

    /**
     * Multiple start calls will no-op if already started.
     */
    IfNotStarted
}
