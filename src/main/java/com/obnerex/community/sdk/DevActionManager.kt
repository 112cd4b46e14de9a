/*
 * Builds the content of the developer menu: a flat list of label and value strings that describe
 * the build, marketing-cloud state, user permissions and community URL, plus a map of named dev
 * actions. Both public paths start from the build type read off the facade. That build type is
 * mapped to a DevDialogStatus, which decides whether dev support is on and which actions are
 * added. Each action is appended by an extension on LinkedHashMap that returns the same map, so
 * the chain order in getDevActions is the insertion order. The user and login-server managers are
 * Lazy and are only resolved when an action or check needs them.
 */
package com.obnerex.community.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.buildTypeX
import com.meltafen.facade.extensions.isPlayground
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.startFeedbackActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.toast
import com.obnerex.community.downloads.promptForLogin
import com.obnerex.community.errorcheck.UxCheckSnackbar
import com.obnerex.community.featureflags.ui.FeatureFlagsFragment
import com.obnerex.community.l10n.R
import com.obnerex.community.marketingcloud.MarketingCloudStatus
import com.obnerex.community.marketingcloud.environment
import com.obnerex.community.model.User
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.service.CommunityUserManager
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.config.LoginServerManager
import com.salesforce.obnerex.facade.api.FacadeCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import okhttp3.Request

/**
 * Provides the dev actions and the dev support info shown in the dev menu.
 */
class DevActionManager(
    private val application: Application,
    private val facade: FacadeCompat,
    private val lazyLoginServerManager: Lazy<LoginServerManager>,
    private val lazyUserManager: Lazy<CommunityUserManager>,
    private val scope: CoroutineScope
) {

    /**
     * Playground builds map to PlaygroundRelease and Publisher builds map to Disabled. The when is
     * exhaustive over BuildTypeX, so it needs no else branch.
     */
    private fun getDevDialogStatus(): DevDialogStatus =
        when (facade.buildTypeX) {
            is BuildTypeX.Playground -> DevDialogStatus.PlaygroundRelease
            is BuildTypeX.Publisher -> DevDialogStatus.Disabled
        }

    /**
     * True for every status except Disabled. With the mapping above, a Playground build enables
     * dev support and a Publisher build does not.
     */
    fun isDevSupportEnabled(): Boolean =
        when (getDevDialogStatus()) {
            DevDialogStatus.Dev,
            DevDialogStatus.PlaygroundDev,
            DevDialogStatus.PlaygroundRelease -> true
            DevDialogStatus.Disabled -> false
        }

    /**
     * Entries alternate between label and value, so index 2k is the label for index 2k+1 and the
     * list always holds 26 entries. Anything that pairs them relies on this order.
     */
    fun getDevSupportInfo(): List<String> {
        val marketingPushConfigs = facade.marketingCloudPushes
        // joinToString renders a null environment as "null". For example, configs with
        // environments A and null give "A, null". An empty config list gives the fixed message
        // instead.
        val marketingPushes = marketingPushConfigs.map { it.environment?.name }
            .let { if (it.isEmpty()) "No configurations in facade" else it.joinToString(", ") }

        // Reads a single snapshot of the status state, so the text does not change if the status
        // updates after this call.
        val marketingCloudStatus = GlobalServices.marketingCloudManager.status.value
        val marketingCloudText = when (marketingCloudStatus) {
            MarketingCloudStatus.Disabled -> "Disabled"
            MarketingCloudStatus.Failed -> "Failed to register"
            MarketingCloudStatus.NotPresent -> "Not present in facade"
            MarketingCloudStatus.Unknown -> "Unknown"
            is MarketingCloudStatus.DelayedRegistration -> "Delaying registration for ${marketingCloudStatus.key.environment.name}"
            is MarketingCloudStatus.Ready -> "${marketingCloudStatus.key.environment.name} ready"
            is MarketingCloudStatus.NotFound -> "Configuration ${marketingCloudStatus.key.environment.name} not found"
        }

        // Shows a placeholder while the profile id is still null.
        val profileId =
            GlobalServices.marketingCloudManager.profileId.value ?: "Not available yet"

        // Groups permissions by type name and sorts the groups by that name through the sorted
        // map. Each group prints as its name, a newline and its sorted language codes, and a blank
        // line separates groups. For example, B with [fr, en] and A with [de] give
        // "A\nde\n\nB\nen, fr".
        val userPermissions = facade.userPermissions.groupBy { it.type.name }
            .toSortedMap()
            .map {
                "${it.key}\n${it.value.map { it.languageCode }.sorted().joinToString(", ")}"
            }.joinToString("\n\n")

        // Playground builds take the first value of the active-site flow and block the calling
        // thread until it emits; a null site gives "Uninitialized". Publisher builds read the URL
        // directly from the configured community server.
        val communityUrl = when (val buildTypeX = facade.buildTypeX) {
            is BuildTypeX.Playground -> runBlocking {
                AppServices.sites.active.first()?.url ?: "Uninitialized"
            }
            is BuildTypeX.Publisher -> buildTypeX.communityServer.url
        }

        return mutableListOf<String>().apply {
            add("Commit")
            add("eefbc0d73")
            add("Id")
            add("com.obnerex.mycommunity.C00D28000001JObKEAW.A0OT2x0000000002GAA")
            add("Version")
            add("12.5")
            add("Version code")
            add("120500000")
            add("App type")
            // The app type comes from isPlayground, not from buildTypeX as in the other branches.
            add(if (facade.isPlayground) "Playground" else "Publisher")
            add("AppCenter")
            // The link is built from the owner and app name held in the facade.
            add("https://appcenter.ms/orgs/${facade.appCenter.owner}/apps/${facade.appCenter.name}")
            add("Marketing Cloud")
            add(marketingPushes)
            add("Marketing Cloud status")
            add(marketingCloudText)
            add("Marketing Cloud profile id")
            add(profileId)
            add("User permissions")
            add(userPermissions)
            add("Community URL")
            add(communityUrl)
        }
    }

    /**
     * Disabled ignores existing and returns a new empty map. PlaygroundDev and Dev add to the
     * caller's existing map and return it, so that map is changed in place and its entries stay
     * first. This function is suspend because addRevokeAccessToken is a suspend extension.
     */
    suspend fun getDevActions(
        frontActivity: Activity,
        existing: LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>
    ): LinkedHashMap<String, SalesforceSDKManager.DevActionHandler> =
        when (getDevDialogStatus()) {
            DevDialogStatus.Disabled -> linkedMapOf()
            DevDialogStatus.PlaygroundDev -> existing
                .addSendEventLogs(frontActivity)
                .addStartPlaygroundSelector(frontActivity)
                .addStartUrlManagementActivity(frontActivity)
                .addRevokeAccessToken(frontActivity)
                .addCrashApp(frontActivity)
                .addShowBuildInfo(frontActivity)
                .addLogout(frontActivity)
                .addManualTests(frontActivity)
                .addProminentDisclosure(frontActivity)
                .addDismissFabButton(frontActivity)
            // Release builds start from an empty map instead of the existing actions
            DevDialogStatus.PlaygroundRelease -> linkedMapOf<String, SalesforceSDKManager.DevActionHandler>()
                .addStartPlaygroundSelector(frontActivity)
                .addStartUrlManagementActivity(frontActivity)
                .addSendEventLogs(frontActivity)
                .addDismissFabButton(frontActivity)
            DevDialogStatus.Dev -> existing
                .addSendEventLogs(frontActivity)
                .addSandboxSwitcherActivity(frontActivity)
                .addRevokeAccessToken(frontActivity)
                .addCrashApp(frontActivity)
                .addShowBuildInfo(frontActivity)
                .addLogout(frontActivity)
                .addManualTests(frontActivity)
                .addProminentDisclosure(frontActivity)
                .addDismissFabButton(frontActivity)
        }

    /**
     * The block is empty, so anything this action achieves comes from how addAction treats
     * HideButtonForThisSession, not from code here.
     */
    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addDismissFabButton(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.HideButtonForThisSession,
                frontActivity,
                scope,
                {}
            )
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addSendEventLogs(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.SendFeedback,
                frontActivity,
                scope
            ) {
                // Opens the feedback screen from the activity that was in front when the menu was
                // built, not from whichever activity is current when the action runs.
                frontActivity.startFeedbackActivity()
            }
        }

    private suspend fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addRevokeAccessToken(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.RevokeAccessToken,
                frontActivity,
                scope
            ) {
                // The handler launches on NetworkScope and returns at once. Every outcome is
                // either a toast or a revoke request, and the caller gets no result.
                NetworkScope.launch {
                    val user = lazyUserManager.value.user
                    // There is no else branch, so a user of any other kind leads to no action and
                    // no message.
                    when {
                        user is User.Guest -> "Cannot revoke access token: no user logged in.".toast()
                        user is User.LoggedIn -> {
                            val loginServer =
                                lazyLoginServerManager.value.selectedLoginServer
                            // Revoking needs the selected login server's base URL; without one the
                            // request cannot be addressed.
                            if (loginServer == null) {
                                "Cannot revoke access token: no login server for the current user.".toast()
                            } else {
                                // sendSyncForString is a blocking call, so it runs inside the
                                // network scope's context.
                                withContext(NetworkScope.coroutineContext) {
                                    val restClient =
                                        lazyUserManager.value.restClient
                                    // The token comes from a UserAccount built from the logged-in
                                    // user's bundle. It is URL-encoded into the query so
                                    // characters such as + or / are kept intact.
                                    val request = Request.Builder()
                                        .url("${loginServer.url}/services/oauth2/revoke?token=${Uri.encode(UserAccount(user.bundle).authToken)}")
                                        .build()
                                    // Sends through the rest client's OkHttp client and discards
                                    // the response string.
                                    GlobalServices.okHttpRestService.withClient(restClient.okHttpClient)
                                        .sendSyncForString(request)
                                }
                            }
                        }
                    }
                }
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addCrashApp(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.CrashApp,
                frontActivity,
                scope
            ) {
                // The exception is thrown on the background context, and withContext rethrows it
                // to the coroutine that runs this block.
                withContext(BackgroundScope.coroutineContext) {
                    throw RuntimeException()
                }
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addShowBuildInfo(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.ShowBuildInfo,
                frontActivity,
                scope
            ) {
                // Uses an explicit intent, so it needs only the activity class and no intent
                // filter.
                frontActivity.startActivity(
                    Intent(
                        frontActivity,
                        CommunityDevInfoActivity::class.java
                    )
                )
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addLogout(
        frontActivity: Activity
    ) =
        apply {
            // The login check runs when the menu is built, not when the action runs. Logout is
            // listed only if a user was logged in at build time.
            if (lazyUserManager.value.user is User.LoggedIn) {
                addAction(
                    DevAction.Logout,
                    frontActivity,
                    scope
                ) {
                    lazyUserManager.value.logout(frontActivity)
                }
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addStartPlaygroundSelector(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.PlaygroundSelector,
                frontActivity,
                scope
            ) {
                // The target activity is named only by a fully qualified class string, so the
                // compiler will not catch a rename or move of that class.
                AppServices.startActivity(
                    "com.obnerex.community.activity.PlaygroundSelectorActivity",
                    frontActivity
                )
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addStartUrlManagementActivity(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.UrlManagement,
                frontActivity,
                scope
            ) {
                // Same string-based launch as the playground selector; the class name must match
                // exactly.
                AppServices.startActivity(
                    "com.obnerex.community.activity.ui.UrlManagementActivity",
                    frontActivity
                )
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addSandboxSwitcherActivity(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.SandboxSwitcher,
                frontActivity,
                scope
            ) {
                // Also launched by class-name string. This action is added only in the Dev chain.
                AppServices.startActivity(
                    "com.obnerex.community.activity.SandboxSwitcherActivity",
                    frontActivity
                )
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addProminentDisclosure(
        frontActivity: Activity
    ) =
        apply {
            addAction(
                DevAction.ProminentDisclosure,
                frontActivity,
                scope
            ) {
                // The disclosure is shown only when the front activity is a FragmentActivity;
                // otherwise the action does nothing. The activity itself is not passed to
                // showDisclosureFor.
                if (frontActivity is FragmentActivity) {
                    GlobalServices.prominentDisclosureManager.showDisclosureFor(
                        CameraPermission(null)
                    )
                }
            }
        }

    private fun LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>.addManualTests(
        frontActivity: Activity
    ) =
        apply {
            // The manual-test actions are added only when the front activity is a
            // CommunitiesWebviewActivity. The smart cast lets each block call that activity's
            // members, such as binding and testDatePicker.
            if (frontActivity is CommunitiesWebviewActivity) {
                addAction(
                    DevAction.TestDatePicker,
                    frontActivity,
                    scope
                ) {
                    frontActivity.testDatePicker()
                }

                addAction(
                    DevAction.TestPromptForLogin,
                    frontActivity,
                    scope
                ) {
                    // Shows the login prompt with the download message and an empty callback, so
                    // nothing happens after it is answered.
                    frontActivity.promptForLogin(R.string.download_log_in_message) {}
                }

                addAction(
                    DevAction.TestSnackbar,
                    frontActivity,
                    scope
                ) {
                    // Anchors the check snackbar on the activity's coordinator view and passes the
                    // manager's scope to it.
                    UxCheckSnackbar.make(
                        scope,
                        frontActivity.binding.coordinator
                    ).show()
                }

                addAction(
                    DevAction.ToggleFeatureFlags,
                    frontActivity,
                    scope
                ) {
                    // The fragment is tagged with its simple class name in the activity's fragment
                    // manager.
                    FeatureFlagsFragment.newInstance().show(
                        frontActivity.supportFragmentManager,
                        FeatureFlagsFragment::class.simpleName
                    )
                }
            }
        }
}
