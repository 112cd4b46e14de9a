/*
 * Models the destinations a location can resolve to: managed cases that each carry a target and a
 * default-location flag, plus a data-less front-door case; being sealed, a `when` over them can be
 * exhaustive.
 */
package com.obnerex.community.uri

import java.net.URI

sealed class Location2 {
    /**
     * Each subclass overrides isDefaultLocation and forwards it here, so both views agree.
     */
    sealed class Managed(open val isDefaultLocation: Boolean = false) : Location2() {
        data class WithinApp(
                val managedUrl: AbsoluteUrlResult.AbsoluteUrl,
                override val isDefaultLocation: Boolean = false
        ) : Managed(isDefaultLocation)

        data class InAppBrowser(
                val managedUrl: AbsoluteUrlResult.AbsoluteUrl,
                override val isDefaultLocation: Boolean = false
        ) : Managed(isDefaultLocation)

        data class ExternalBrowser(
                val managedUrl: AbsoluteUrlResult.AbsoluteUrl,
                override val isDefaultLocation: Boolean = false
        ) : Managed(isDefaultLocation)

        data class External(
                val data: String,
                override val isDefaultLocation: Boolean = false
        ) : Managed(isDefaultLocation)

        /**
         * Logout takes no flag, so its isDefaultLocation is always false.
         */
        data class Logout(
                val logoutUrl: URI
        ) : Managed()

        data class SharedCookie(
                val managedUrl: AbsoluteUrlResult.AbsoluteUrl,
                override val isDefaultLocation: Boolean = false
        ) : Managed(isDefaultLocation)
    }

    object FrontDoor : Location2()
}
