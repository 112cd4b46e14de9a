/*
 * Subclasses the Salesforce Mobile SDK manager to plug the community app's services into SDK
 * startup, login options, logout and the app lifecycle callbacks. During construction it registers
 * itself as INSTANCE, binds facade options, runs native setup, sets the analytics app name and
 * push receiver, adds extra OAuth keys, and then follows a feature flag for browser login.
 * Collaborators arrive as Kotlin Lazy values, so each is only built when a callback first reads
 * `.value`. Every logout overload runs the same cleanup before the superclass logout. The
 * background and foreground callbacks pause or update the session manager and flip the shared
 * appInBackground flag.
 */
package com.obnerex.community.sdk

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.buildTypeX
import com.meltafen.facade.extensions.isPlayground
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.cache.ImageCache
import com.obnerex.community.data.Logger
import com.obnerex.community.drawer.DrawerManager
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.model.User
import com.obnerex.community.msdk.sdk.bindMsdkFacadeOptions
import com.obnerex.community.push.PushPresenter
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.scopes.InstrumentationScope
import com.obnerex.community.security.CommunitySecurity
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.service.OkHttpRestService
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.config.LoginServerManager
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.util.EventsObservable
import com.salesforce.obnerex.facade.api.FacadeCompat
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommunitySDKManager constructor(
    context: Context?,
    mainActivity: Class<out Activity?>?,
    loginActivity: Class<out Activity?>?,
    application: Application,
    lazyDevActionManager: Lazy<DevActionManager>,
    private val facade: FacadeCompat,
    private val lazyUserManager: Lazy<CommunityUserManager>,
    lazyRestService: Lazy<OkHttpRestService>,
    lazyDrawerManager: Lazy<DrawerManager>,
    lazyLogger: Lazy<Logger>,
    private val lazyLoginServerManager: Lazy<CommunityLoginServerManager>,
) : SalesforceSDKManager(context, mainActivity, loginActivity) {

    /**
     * Held as a property so the dev-support overrides can read it after construction.
     */
    private val lazyDevActionManager = lazyDevActionManager

    companion object {
        /**
         * Handed to setAdditionalOauthKeys at the end of init.
         */
        private val additionalRequestedOauthKeys = listOf(
            LIGHTNING_DOMAIN,
            VF_DOMAIN,
            LIGHTNING_SID,
            CONTENT_DOMAIN,
            CONTENT_SID,
            COOKIE_CLIENT_SRC,
            COOKIE_SID_CLIENT,
            SID_COOKIE_NAME
        )

        val communityContainer: String = "CommunityHybridContainer"
        /**
         * Used in init as the analytics publish interval, given in hours. Events are also
         * published explicitly in onAppBackgrounded.
         */
        const val YEARS_IN_HOURS = 43824

        /**
         * Process-wide flag with no synchronization. onAppBackgrounded sets it to true after
         * pausing the session manager. onAppForegrounded sets it to false right after super,
         * before the session update.
         */
        var appInBackground = false

        /**
         * Creates the `appName` gating using the org id and community id.
         * @param baseAppName the raw base app name string
         * @return the base app name string with spaces, Non-Ascii and Non-Print characters removed,
         *   with the beginning of the format:
         *   "${communityContainer}-${gateId}-${baseAppName}"
         */
        @JvmStatic
        fun buildAppName(baseAppName: String): String {
            // Example: "My Café App" loses the non-ASCII é in the first replace, giving "My Caf
            // App". The second replace drops the spaces, giving "MyCafApp". Spaces count as
            // printable, so only the second replace removes them.
            val safeAppName = baseAppName
                .replace(
                    Regex("""\P{ASCII}|\P{Print}"""),
                    ""
                )
                .replace(" ", "")
            // Reads the global facade rather than an instance one, because this static function
            // can run without an instance. Only the Playground build type gets its own id; every
            // other build type shares the second string.
            val gateId = when(GlobalServices.facade.buildTypeX) {
                is BuildTypeX.Playground -> "com.obnerex.mycommunity.playgroundcommunity"
                else -> "com.obnerex.mycommunity.YOUR_ORG_ID.YOUR_COMMUNITY_ID"
            }
            // The three parts are joined with hyphens and nothing is escaped, so "MyCafApp" ends
            // up as the last hyphen-separated segment.
            return "$communityContainer-$gateId-$safeAppName"
        }

        const val LIGHTNING_SID = "lightning_sid"
        const val VF_DOMAIN = "visualforce_domain"
        const val LIGHTNING_DOMAIN = "lightning_domain"
        const val CONTENT_SID = "content_sid"
        const val CONTENT_DOMAIN = "content_domain"
        const val COOKIE_CLIENT_SRC = "cookie-clientSrc"
        const val COOKIE_SID_CLIENT = "cookie-sid_Client"
        const val SID_COOKIE_NAME = "sidCookieName"

        const val CLIENT_SRC = "clientSrc"
        const val SID_CLIENT = "sid_Client"
        /**
         * The __Secure- prefix means a browser accepts the cookie only when it is set with the
         * Secure attribute from a secure origin.
         */
        const val SECURE_HAS_SID_KEY = "__Secure-has-sid"
        const val SECURE_HAS_SID_VALUE = "1"
    }

    init {
        // Assigned before any other setup, so code reached from the calls below that reads the SDK
        // singleton sees this instance.
        INSTANCE = this

        bindMsdkFacadeOptions(
            facade,
            sdk = this,
            isPlayground = facade.isPlayground
        )

        initNative(context, mainActivity, loginActivity)
        // provideAppName is overridden below, so the analytics app name already carries the
        // container and gate prefix.
        setAiltnAppName(provideAppName())
        SalesforceAnalyticsManager.setPublishFrequencyInHours(YEARS_IN_HOURS)
        // The presenter receives the Lazy holders rather than resolved values, so the user
        // manager, REST service and drawer manager are not built during SDK construction.
        setPushNotificationReceiver(
            PushPresenter(
                application,
                facade,
                lazyUserManager,
                lazyRestService,
                lazyDrawerManager,
            )
        )

        EventsObservable.get().notifyEvent(EventsObservable.EventType.AppCreateComplete)
        setAdditionalOauthKeys(additionalRequestedOauthKeys)

        // The subscription lives as long as BackgroundScope, so later flag changes are applied
        // too, not only the value at startup.
        subscribeToBrowserEnabledLoginFeatureFlag()
    }

    private fun subscribeToBrowserEnabledLoginFeatureFlag() {
        LibraryFeatureFlagsService.featureFlags.value("AllowBrowserLogin")
            .onEach { isEnabled ->
                setBrowserLoginEnabled(isEnabled, false)
            }
            .launchIn(BackgroundScope)
    }

    /**
     * Playground builds read the flag's current value synchronously. Other builds ignore the flag
     * and use the connected app setting from the facade.
     */
    override fun isBrowserLoginEnabled(): Boolean {
        return if(facade.isPlayground) {
            LibraryFeatureFlagsService.featureFlags.getValue("AllowBrowserLogin")
        } else {
            facade.connectedApp.enableNativeBrowserAuthentication
        }
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine. Use [UserManager] instead.",
    )
    /**
     * Adds nothing but the deprecation warning at call sites; the behaviour is the superclass's.
     */
    override fun getClientManager(): ClientManager {
        return super.getClientManager()
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine. Use [UserManager] instead.",
    )
    override fun getUserAccountManager(): UserAccountManager {
        return super.getUserAccountManager()
    }

    /**
     * The user is read synchronously before logoutCleanup launches setUserToLoggedOut, so the
     * cache targets the user who is logging out. Only the deletion itself runs in a coroutine.
     */
    private fun deleteUserImageCache() {
        val markerScope = GlobalServices.markerScope
        val user = lazyUserManager.value.user
        val cache = ImageCache(context, markerScope, user)

        GlobalServices.globalLaunch {
            cache.delete()
        }
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine.",
        replaceWith = ReplaceWith(
            expression = "userManager.logout(frontActivity)",
            imports = [
                "com.obnerex.community.app.GlobalServices.userManager",
                "com.obnerex.community.sdk.UserManager",
            ]
        )
    )
    /**
     * Each of the four logout overloads cleans up first and then delegates. Session, cache and
     * cookie clearing therefore starts before the superclass logout runs.
     */
    override fun logout(frontActivity: Activity?) {
        logoutCleanup()
        super.logout(frontActivity)
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine.",
        replaceWith = ReplaceWith(
            expression = "userManager.logout(frontActivity)",
            imports = [
                "com.obnerex.community.app.GlobalServices.userManager",
                "com.obnerex.community.sdk.UserManager",
            ]
        )
    )
    override fun logout(account: Account?, frontActivity: Activity?) {
        logoutCleanup()
        super.logout(account, frontActivity)
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine.",
        replaceWith = ReplaceWith(
            expression = "userManager.logout(frontActivity, showLoginPage)",
            imports = [
                "com.obnerex.community.app.GlobalServices.userManager",
                "com.obnerex.community.sdk.UserManager",
            ]
        )
    )
    override fun logout(frontActivity: Activity?, showLoginPage: Boolean) {
        logoutCleanup()
        super.logout(frontActivity, showLoginPage)
    }

    @Deprecated(
        message = "Usage may cause decryption problems in the MobileSDK when run in a suspend function or coroutine.",
        replaceWith = ReplaceWith(
            expression = "userManager.logout(frontActivity, showLoginPage)",
            imports = [
                "com.obnerex.community.app.GlobalServices.userManager",
                "com.obnerex.community.sdk.UserManager",
            ]
        )
    )
    override fun logout(account: Account?, frontActivity: Activity?, showLoginPage: Boolean) {
        logoutCleanup()
        super.logout(account, frontActivity, showLoginPage)
    }

    /**
     * The order is security session, then the user image cache, then WebView cookies, then the
     * logged-out user state. The cache deletion and the user-state update run in launched
     * coroutines that are not awaited, so they may finish after super.logout returns.
     */
    private fun logoutCleanup() {
        CommunitySecurity.cleanSession()
        deleteUserImageCache()
        removeAllCookies2()
        BackgroundScope.launch {
            val userManager = GlobalServices.userManager
            userManager.setUserToLoggedOut()
        }
    }

    /**
     * Empty override: the activity is ignored.
     */
    override fun setViewNavigationVisibility(activity: Activity?) {}

    /**
     * The first call here resolves the Lazy DevActionManager.
     */
    override fun isDevSupportEnabled(): Boolean {
        return lazyDevActionManager.value.isDevSupportEnabled()
    }

    /**
     * Delegates with an empty jwt and url, so the non-null additionalParameters rule below also
     * holds for this overload.
     */
    override fun getLoginOptions(): ClientManager.LoginOptions {
        return getLoginOptions("", "")
    }

    /**
     * Guarantees callers a non-null additionalParameters map they can add entries to. An existing
     * map from the superclass is kept unchanged.
     */
    override fun getLoginOptions(jwt: String, url: String): ClientManager.LoginOptions {
        val loginOptions = super.getLoginOptions(jwt, url)
        loginOptions.additionalParameters = loginOptions.additionalParameters ?: HashMap()
        return loginOptions
    }

    /**
     * runBlocking holds the calling thread until the manager returns. A null activity
     * short-circuits to an empty map without touching the manager or the superclass.
     */
    override fun getDevActions(frontActivity: Activity?): LinkedHashMap<String, DevActionHandler> = runBlocking {
        if (frontActivity == null) {
            return@runBlocking LinkedHashMap()
        }

        // The superclass actions are passed in, and the manager decides the final map. A null
        // result becomes an empty map.
        lazyDevActionManager.value.getDevActions(
            frontActivity,
            super.getDevActions(frontActivity),
        ) ?: LinkedHashMap()
    }

    override fun getDevSupportInfos(): List<String> {
        return lazyDevActionManager.value.getDevSupportInfo()
    }

    /**
     * Wraps the superclass name with buildAppName, so the init call to setAiltnAppName gets the
     * prefixed form.
     */
    override fun provideAppName(): String {
        return buildAppName(super.provideAppName())
    }

    /**
     * Returns the injected community instance, resolving the Lazy on the first call.
     */
    override fun getLoginServerManager(): LoginServerManager {
        return lazyLoginServerManager.value
    }

    private fun removeAllCookies2() {
        // The result of the removal is not needed, so no callback is passed
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Runs super first, then pauses and purges inactive sessions, marks the app as backgrounded,
     * flushes cookies and publishes analytics for a logged-in user.
     */
    override fun onAppBackgrounded() {
        super.onAppBackgrounded()

        GlobalServices.sessionManager.pause()
        GlobalServices.sessionManager.purgeInactive()
        appInBackground = true

        // A flush failure is logged without the exception and swallowed, so the rest of
        // backgrounding still runs.
        try {
            GlobalServices.logger.i("Flushing cookies")
            CookieManager.getInstance().flush()
        } catch (e: Throwable) {
            GlobalServices.logger.i("Flushing cookies failed")
        }

        // Only User.LoggedIn supplies a bundle to build a UserAccount from; every other user state
        // skips publishing.
        when(val currentUser = GlobalServices.userManager.user) {
            is User.LoggedIn -> {
                val userAccount = UserAccount(currentUser.bundle)
                // Publishing runs in InstrumentationScope, so backgrounding does not wait for it.
                // Any Throwable is logged and dropped.
                InstrumentationScope.launch {
                    try {
                        SalesforceAnalyticsManager.getInstance(userAccount).publishAllEvents()
                    } catch (e: Throwable) {
                        GlobalServices.logger.e("Failed publishing events")
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Resets the flag and updates the session manager synchronously. The user refresh is then
     * launched in BackgroundScope without waiting.
     */
    override fun onAppForegrounded() {
        super.onAppForegrounded()
        appInBackground = false

        GlobalServices.sessionManager.update()

        BackgroundScope.launch {
            val userManager = GlobalServices.userManager
            userManager.refresh()
        }
    }
}
