package com.salesforce.mobile.extension.sdk.spi.navigation

import com.salesforce.mobile.extension.sdk.common.models.Destination

/**
 * A false result from canHandle lets the next resolver try, so destinationFragment should expect
 * only destinations it accepted. The allowlist defaults to empty.
 */
interface PluginNavigation {

    /**
     * Can this fragment handle this destination?
     *
     * @return false will allow the next resolver to attempt to handle the destination
     */
    fun canHandle(destination: Destination): Boolean

    /**
     * @return the fragment that renders this destination
     *
     * This fragment will be staged by the fragment manager and then given to the activity for
     * presentation as a push or modal.
     *
     * In the case of modal presentation, the modal fragment will be wrapped in a fragment that renders
     * a modal with a nav bar.
     */
    fun destinationFragment(destination: Destination): DestinationFragment

    /**
     * The object types that the "CreateX" and "MiniPlayer" actions support
     */
    fun objectTypeAllowlist(): List<String> = emptyList()
}
