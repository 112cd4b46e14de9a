package com.obnerex.community.activity.model

/**
 * Chooses how much of the preload work to run; visible only within this file.
 */
internal enum class RunPreloadCheck {

    /**
     * Run all of the preload checks.
     */
    RunAll,

    /**
     * Only refresh the session.
     */
    RunSessionRefresh
}
