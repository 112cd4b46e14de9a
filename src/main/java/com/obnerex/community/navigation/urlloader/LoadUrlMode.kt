package com.obnerex.community.navigation.urlloader

import java.net.URI

/**
 * Chooses how a URL request is handed to the page. Force carries its own URL, and the other modes
 * carry none.
 */
sealed class LoadUrlMode {
    /* always load the passed in url */
    data class Force(val url: URI) : LoadUrlMode()

    /* always pass url to js location controller */
    object ForceLocation : LoadUrlMode()

    /* pass url to js frontdoor controller */
    object Frontdoor : LoadUrlMode()

    /* always load the default community home page, irrespective of history */
    object Home : LoadUrlMode()

    /* pass url to js navigation controller, throwing away the fragment on /lwc urls */
    object Location : LoadUrlMode()
}
