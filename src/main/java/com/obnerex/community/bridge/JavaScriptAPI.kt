package com.obnerex.community.bridge

/**
 * Grouping for the different JavaScript calls that we need to make.
 */
sealed class JavaScriptAPI {
    /**
     * Used for calling the navigateTo API within the mycommunities.js bridge call.
     */
    class NavigateToAPI : JavaScriptAPI() {
        /**
         * @param pageRef a serialized page reference, inserted as-is into the call.
         */
        operator fun invoke(
            pageRef: String
        ) = "mycommunities.nativejsapi.navigateTo($pageRef)"
    }

    /**
     * @see [NavigateToAPI]
     */
    class RefreshNotificationsAPI : JavaScriptAPI() {
        operator fun invoke() = "mycommunities.nativejsapi.refreshNotifications()"
    }

    /**
     * Lets callers write `JavaScriptAPI.navigateTo(pageRef)`, which yields
     * `mycommunities.nativejsapi.navigateTo(<pageRef>)`.
     */
    companion object {
        /**
         * Each access builds a new instance; none of them holds state.
         */
        val refreshNotifications get() = RefreshNotificationsAPI()
        val navigateTo get() = NavigateToAPI()
    }
}
