package com.obnerex.community.activity.model

/**
 * Selects how Experience Cloud content is presented to the user.
 */
enum class ContentExperience {

    /**
     * Display a single web view to present all Experience Cloud content.
     */
    SingleWebView,

    /**
     * Display a more optimized experience that aims to be more native.
     */
    NativeNavigation
}
