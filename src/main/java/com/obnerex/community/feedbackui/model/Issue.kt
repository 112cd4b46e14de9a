package com.obnerex.community.feedbackui.model

/**
 * Issue types that can be selected in the feedback
 */
enum class Issue {
    /**
     * Order here is the order items are built in.
     */
    AppCrashed,
    AppNotResponding,
    UnableToLoad,
    UnableToLogIn,
    UnableToDismissSplashScreen,
    StuckOnWhiteScreen,
    Other
}
