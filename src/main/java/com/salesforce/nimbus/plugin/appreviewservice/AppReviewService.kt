/*
 * Exposes one bindable plugin method that asks the platform to start an in-app review prompt.
 * requestAppReview first installs a completion handler on the shared AppReviewServiceInstance. It
 * then checks enablement and the optional once-per-version rule, and reports any failure through
 * that handler. Otherwise it launches the prompt and records the current app version in the data
 * store, so later opted-in calls can skip. Because the handler lives in a singleton, each new call
 * replaces the previous call's handler.
 */
package com.salesforce.nimbus.plugin.appreviewservice

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.PluginMethodBinding
import com.salesforce.nimbus.SerializablePluginMethodBinding
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusLoggerUtils
import com.salesforce.nimbus.platform.NimbusNativeService
import com.salesforce.nimbus.platform.log
import com.salesforce.nimbus.platform.nimbusTaskEnded
import com.salesforce.nimbus.platform.nimbusTaskStarted
import com.salesforce.nimbus.platform.serviceIsEnabled

class AppReviewService(private val activity: Activity, override var loggerDelegate: NimbusLogger?) : BindablePlugin, NimbusNativeService, AppReviewServiceInterface {
    override var enablementCheck: ((Map<String, Any>?, (EnablementCheckResult) -> Unit) -> Unit)? = null
    override var permissionCheck: ((Array<String>, String?, () -> Unit) -> Unit)? = null

    /**
     * Both collaborators are mutable and are read at call time, so a different launcher or data
     * store can be assigned before requestAppReview runs.
     */
    var appReviewLauncher: AppReviewLauncher = AppReviewLauncherImpl(ReviewManagerFactory.create(activity))
    var appReviewDataStore: AppReviewDataStore = AppReviewDataStoreImpl(activity.datastore)

    override val pluginId = "AppReviewService"
    override val pluginVersion = NimbusLoggerUtils.getPluginVersion(activity, this.javaClass)


    override val boundMethods: List<PluginMethodBinding<Any>> by lazy {
        listOf(
                SerializablePluginMethodBinding(::requestAppReview)
        )
    }
    override val pluginName = "appReviewService"

    companion object {
        const val REQUEST_APP_REVIEW_TASK_NAME = "RequestAppReview"
    }

    override fun requestAppReview(options: AppReviewServiceOptions?, callback: (AppReviewServiceFailure?) -> Unit) {
        nimbusTaskStarted(REQUEST_APP_REVIEW_TASK_NAME)
        // Set before any check so every exit path below, including the early returns, reports
        // through it. It logs, ends the task (with a failure when there is an error), then passes
        // the error or null to the caller.
        AppReviewServiceInstance.requestAppReviewCallback = { appReviewServiceError: AppReviewServiceFailure? ->
            if (appReviewServiceError != null) {
                log(REQUEST_APP_REVIEW_TASK_NAME, appReviewServiceError.localizedMessage
                        ?: appReviewServiceError.message, NimbusLogLevel.ERROR)
                nimbusTaskEnded(REQUEST_APP_REVIEW_TASK_NAME, failure = appReviewServiceError)
            } else {
                log(REQUEST_APP_REVIEW_TASK_NAME, "Started app review flow. This may or may not show the review dialog based on certain criteria", NimbusLogLevel.DEBUG)
                nimbusTaskEnded(REQUEST_APP_REVIEW_TASK_NAME)
            }
            callback(appReviewServiceError)
        }

        val enabledResult = serviceIsEnabled(mapOf("PluginTaskName" to REQUEST_APP_REVIEW_TASK_NAME))
        if (!enabledResult.enabled) {
            // The enablement error's message is used when present; otherwise a fixed text is used.
            val errorMessage = enabledResult.error?.message ?: "Service is not enabled"
            val appReviewServiceError = AppReviewServiceFailure(
                    code = "SERVICE_NOT_ENABLED",
                    message = errorMessage
            )
            AppReviewServiceInstance.failedAppReview(appReviewServiceError)
            return
        }

        // Skips only when the caller opted in and the store says this version was already
        // requested; null options or a false flag never skip.
        if (options?.ignoreIfAlreadyRequestedForCurrentVersion == true &&
            appReviewDataStore.shouldIgnoreIfAlreadyRequestedForCurrentVersion(VersionUtil.getCurrentAppVersion(activity))) {
            AppReviewServiceInstance.failedAppReview(AppReviewServiceFailure(
                    code = "ALREADY_REQUESTED_FOR_CURRENT_APP_VERSION",
                    message = "Skipping requesting review as already requested for current version"
            ))
            return
        }

        // Success is reported only when the launcher invokes this lambda.
        appReviewLauncher.requestPrompt(activity) {
            AppReviewServiceInstance.successfulAppReview()
        }

        // Recorded once requestPrompt returns, whether or not the success lambda has run yet, so
        // the next opted-in call for this version is skipped.
        appReviewDataStore.rememberCurrentVersion(VersionUtil.getCurrentAppVersion(activity))
    }
}
