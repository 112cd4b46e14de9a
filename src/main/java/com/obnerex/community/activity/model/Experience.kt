package com.obnerex.community.activity.model

/**
 * All of the different experiences that [MainActivity] can display.
 */
enum class Experience {

    /**
     * The "normal" splash screen.
     */
    Splash,

    /**
     * The fatal error flow due to an invalid web view.  If the webkit / web view do not work,
     * basically nothing works and none of the pre-load, session loading, etc. can be trusted.
     */
    InvalidWebkit,

    /**
     * The splash screen has been dismissed.
     */
    SplashDismissed
}
