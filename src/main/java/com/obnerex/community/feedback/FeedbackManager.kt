package com.obnerex.community.feedback

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import com.obnerex.community.app.toast
import com.obnerex.community.data.Logger
import com.obnerex.community.feedbackui.model.Issue
import com.obnerex.community.l10n.R
import com.salesforce.obnerex.facade.api.FacadeCompat

/**
 * Sends the user's feedback: the local logs go to AppCenter first, then an email with the issues,
 * the text and the diagnostic link of the upload is handed to the user's mail app.
 */
class FeedbackManager internal constructor(
    private val application: Application,
    private val facade: FacadeCompat,
    private val logger: Logger,
    private val uploader: AppCenterLogUploader
) {

    /**
     * Returns true when the feedback went out and the screen may close; a failed upload, or no mail
     * app to take the email, is told to the user and returns false so the feedback can be sent again.
     */
    suspend fun sendFeedback(issues: Set<Issue>, text: String, optIn: Boolean): Boolean =
        when (val result = uploader.upload()) {
            is UploadResult.Ok -> {
                val body = """
                    |Issues: ${issues.joinToString(", ")}
                    |Opted in to be contacted: $optIn
                    |Diagnostic id: ${result.diagnosticId}
                    |Diagnostic link: ${result.diagnosticLink}
                    |
                    |$text
                    |""".trimMargin()
                val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.feedback_title))
                    .putExtra(Intent.EXTRA_TEXT, body)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val sent = try {
                    application.startActivity(email)
                    true
                } catch (e: ActivityNotFoundException) {
                    logger.i("No email client for the feedback of diagnostic id ${result.diagnosticId}")
                    application.getString(R.string.feedback_no_email_client_found).toast(application)
                    false
                }
                "Logs uploaded: ${result.diagnosticId}".toast(application)
                sent
            }
            is UploadResult.Error -> {
                "Unable to upload the logs: ${result.reason}".toast(application)
                false
            }
            is UploadResult.ParseError -> {
                "Unable to upload the logs: ${result.reason.message}".toast(application)
                false
            }
        }

    /**
     * Starts AppCenter with crash reporting; its install id is what the log upload identifies
     * itself with.
     */
    fun registerForCrashes() {
        AppCenter.start(application, facade.appCenter.appSecret, Crashes::class.java)
    }
}
