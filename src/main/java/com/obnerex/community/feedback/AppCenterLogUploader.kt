/*
 * Builds an AppCenter managed-error report whose attachment carries the unified local log, posts
 * it as JSON over OkHttp, and maps the outcome to an UploadResult. upload creates one diagnostic
 * id, gathers device attributes and locale, takes the log from LocalLogConsumer, and sends both
 * records in one jobs array. Every request passes an interceptor that adds the install id and app
 * secret from the facade. Each failure path marks SendEventLogs as an error, and the success path
 * marks it normally; both tag the marker with the diagnostic id.
 */
package com.obnerex.community.feedback

import android.app.Application
import android.os.Process
import androidx.core.os.ConfigurationCompat
import com.microsoft.appcenter.AppCenter
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.json.mapper
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAppCenterDiagnosticId
import com.obnerex.community.scopes.NetworkScope
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.obnerex.facade.api.FacadeCompat
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * An uploader that sends the local log to AppCenter's log endpoint as a managed error with an attachment.
 */
internal class AppCenterLogUploader(
    private val application: Application,
    private val logger: Logger,
    private val facade: FacadeCompat,
    private val localLogConsumer: LocalLogConsumer,
    markerScope: MarkerScope<GlobalMarker>
) : MarkerScope<GlobalMarker> by markerScope {

    /**
     * The interceptor runs on every call and reads the install id with a blocking get() each time.
     */
    private val client = OkHttpClient()
        .newBuilder()
        .readTimeout(30L, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .header("install-id", AppCenter.getInstallId().get().toString())
                .header("app-secret", facade.appCenter.appSecret)
                .build()
            chain.proceed(request)
        })
        .build()

    companion object {
        /**
         * AppCenter's log endpoint; a test points it at the stand-in server's /logs.
         */
        internal var logsUrl = "https://in.appcenter.ms/logs?Api-Version=1.0.0"
    }

    private val ownerName = facade.appCenter.owner

    private val appName = facade.appCenter.name

    /**
     * May return null; upload then ends up with no device and reports an Error.
     */
    internal fun getDeviceAttributes() = SalesforceAnalyticsManager.getDeviceAppAttributes()

    /**
     * Uploads the unified local log to AppCenter and reports the outcome as an [UploadResult].
     */
    suspend fun upload(): UploadResult = withContext(NetworkScope.coroutineContext) {
        // This one id serves as the error id, the user id, the attachment's errorId and the search
        // term in the returned link, so all of them point to the same report.
        val diagnosticId = UUID.randomUUID()
        logger.i("About to upload AppCenter log with diagnostic id $diagnosticId")

        val response = withContext(NetworkScope.coroutineContext) {
            runCatching {
                // device is null when the attributes are null or there is no first locale.
                val device = getDeviceAttributes()?.let { attributes ->
                    ConfigurationCompat.getLocales(application.resources.configuration)[0]?.let { locale ->
                        UploadRequest.Device(
                            appVersion = "12.5",
                            appBuild = "120500000",
                            osName = attributes.osName,
                            osVersion = attributes.osVersion,
                            model = attributes.deviceModel,
                            locale = locale
                        )
                    }
                }

                val timestamp = System.currentTimeMillis()
                val managedError = UploadRequest.ManagedError(
                    timestamp = timestamp,
                    appLaunchTimestamp = timestamp - Process.getElapsedCpuTime(),
                    id = diagnosticId,
                    processName = application.packageName,
                    device = device!!,
                    userId = diagnosticId,
                    exception = UploadRequest.ManagedError.ErrorException(
                        type = "UploadLogByFeedback"
                    )
                )
                // The same device object is reused for the attachment. The log is taken by
                // consumeUnified with the shown argument.
                val req = UploadRequest(
                    managedError,
                    UploadRequest.ErrorAttachment(
                        timestamp = timestamp,
                        errorId = diagnosticId,
                        data = localLogConsumer.consumeUnified(7000000),
                        device = device
                    )
                )

                // The body has the form {"jobs":[managedError, errorAttachment]}. Each element is
                // encoded with its own serializer.
                val json = buildJsonObject {
                    putJsonArray("jobs") {
                        add(mapper.encodeToJsonElement(UploadRequest.ManagedError.serializer(), req.managedError))
                        add(mapper.encodeToJsonElement(UploadRequest.ErrorAttachment.serializer(), req.errorAttachment))
                    }
                }

                val request = Request.Builder()
                    .url(logsUrl)
                    .post(json.toString().toRequestBody("application/json".toMediaType()))
                    .build()

                // execute blocks the caller, which runs on NetworkScope's context. A non-2xx
                // status does not throw here, so it is checked below.
                client.newCall(request).execute()
            }.onFailure {
                // The failure is logged here through the global logger. getOrElse then marks it
                // and logs it again through the class logger.
                GlobalServices.logger.i("Failed to postJson", it)
            }
        }.getOrElse { e ->
            markError(GlobalMarker.SendEventLogs, block = {
                setAppCenterDiagnosticId(diagnosticId)
            })
            logger.e("Unable upload AppCenter log with diagnostic id $diagnosticId", e)
            // Ends the whole upload, not just the inner block. The exception's message may be
            // null.
            return@withContext UploadResult.Error(e.message)
        }

        // string() reads and uses up the body, so it is read only once and before any branch.
        val bodyString = response.body?.string()

        @Suppress("KotlinConstantConditions")
        if (!response.isSuccessful) {
            markError(GlobalMarker.SendEventLogs, block = {
                setAppCenterDiagnosticId(diagnosticId)
            })
            logger.e("Unable upload AppCenter log with diagnostic id: ${response.message}")
            return@withContext UploadResult.Error(response.message)
        } else if (bodyString == null) {
            markError(GlobalMarker.SendEventLogs, block = {
                setAppCenterDiagnosticId(diagnosticId)
            })
            logger.e("Unable upload AppCenter log with diagnostic id $diagnosticId due to an empty response from the endpoint.")
            return@withContext UploadResult.ParseError(IllegalStateException("Empty body."))
        } else {
            runCatching {
                // Decoding checks that the body fits AppCenterResponse. A malformed body throws
                // and ends up as ParseError.
                val body = mapper.decodeFromString(AppCenterResponse.serializer(), bodyString)
                if (!response.isSuccessful) {
                    markError(GlobalMarker.SendEventLogs, block = {
                        setAppCenterDiagnosticId(diagnosticId)
                    })
                    logger.e("Unable upload AppCenter log with diagnostic id $diagnosticId: ${body.status}")
                    return@withContext UploadResult.Error(body.status)
                } else {
                    mark(GlobalMarker.SendEventLogs, block = {
                        setAppCenterDiagnosticId(diagnosticId)
                    })
                    logger.i("Successfully upload AppCenter log with diagnostic id $diagnosticId")
                    // The link is built from the facade's owner and app name plus the diagnostic
                    // id. It opens the crash search for this report.
                    UploadResult.Ok(
                        diagnosticId = diagnosticId,
                        diagnosticLink = URI("https://appcenter.ms/orgs/$ownerName/apps/$appName/crashes/search?q=$diagnosticId&filter=")
                    )
                }
            }.onFailure { e ->
                markError(GlobalMarker.SendEventLogs, block = {
                    setAppCenterDiagnosticId(diagnosticId)
                })
                logger.e("Unable upload AppCenter log with diagnostic id $diagnosticId", e)
            }.getOrElse {
                // Returns the decoding exception as a ParseError after the failure has been marked
                // and logged.
                return@withContext UploadResult.ParseError(it)
            }
        }
    }
}
