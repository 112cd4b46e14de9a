/*
 * Loading state of a web app, optionally carrying native navigation JSON.
 */
package com.obnerex.community.ailtn

sealed class WebAppLoadingResult {
    object Waiting: WebAppLoadingResult()
    data class Done(
        val nativeNavigationJson: String?
    ): WebAppLoadingResult()
}
