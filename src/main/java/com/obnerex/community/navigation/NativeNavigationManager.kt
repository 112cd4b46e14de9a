package com.obnerex.community.navigation

/**
 * Broadcast action strings are fully qualified under the package name to avoid clashing with other
 * apps' actions.
 */
const val RESTART_MAIN_ACTIVITY = "com.obnerex.community.navigation.restartmainactivity"

const val UPDATE_ALL_TABS_ACTION = "com.obnerex.community.navigation.alltabs"

const val UPDATE_BACKGROUND_TABS_ACTION = "com.obnerex.community.navigation.updatebackgroundtabs"
