package com.obnerex.community.navigation

/**
 *  Dictates how the app should behave when the OS back button
 *  is pressed based on if the user is within a nav-tree or not
 */
private enum class BackMode {
    /**
     *  BackShowsNavigation sets the app to go to parent navigation item
     */
    BackShowsNavigation,

    /**
     *  BackExits sets the app to exit the app
     */
    BackExits
}
