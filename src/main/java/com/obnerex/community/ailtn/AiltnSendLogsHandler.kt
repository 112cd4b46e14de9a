package com.obnerex.community.ailtn

import android.text.TextUtils
import android.webkit.WebView
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.data.Logger
import com.obnerex.community.javascript.EvaluationResult
import com.obnerex.community.navigation.CommunityWebViewFragment
import com.obnerex.community.scopes.InstrumentationScope
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles telemetry payloads to be sent to the WebView, serving as a message bridge between WebView
 * and native app
 *
 * In particular it is responsible to
 * - fetch the currently stored AILTN Log Events from the [CommunityEventStoreManager] and send them
 *   to the WebView
 *   - Remove them from the store when the response for that log dispatch has been received
 *   - Reset the store when the response carries no transaction id
 */
class AiltnSendLogsHandler(
    val logger: Logger,
    private val activity: CommunitiesWebviewActivity,
    private val eventStoreManager: CommunityEventStoreManager,
) {

    /**
     * Sends an AILTN telemetry payload to a WebView from the event store.
     */
    suspend fun sendEventPayload()  {
        // A fresh id per send lets the WebView response name exactly which stored events to
        // delete.
        val transactionId = UUID.randomUUID().toString()
        try {
            // The store is read on the instrumentation context, and the result is then handed to
            // the activity's scope for WebView work.
            val data = withContext(InstrumentationScope.coroutineContext) {
                eventStoreManager.buildAllEventsPayload(transactionId)?.toString()
            }
            activity.launch {
                // A null payload means nothing is stored, so no JavaScript is run.
                data?.let {
                    // Assumes the first navigation entry is a CommunityWebViewFragment; anything
                    // else throws inside the launched coroutine, outside this try block.
                    val fragment = activity.navigationPosition.first() as CommunityWebViewFragment
                    val engine = fragment.engine
                    // The payload is inlined as a JavaScript literal and the id as a quoted string
                    // argument.
                    when (val result = engine.evaluateJavaScript(engine as WebView, "mycommunities.nativejsapi.sendAILTNData($data, '${transactionId}')")) {
                        is EvaluationResult.JavaScript.Object -> {
                            logger.i("AILTN Payload [${transactionId}] sent. Response: ${result.data}.")
                        }
                        is EvaluationResult.JavaScript.Empty -> {
                            logger.i("AILTN Payload [${transactionId}] sent. No response.")
                        }
                        else -> {
                            logger.e("Error sending AILTN logs: $result")
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            logger.w("Error sending logs")
        }
    }

    /**
     * Handles the AILTN payload response received from the WebView.
     *
     * The events of the payload identified by the transactionId are removed from the event store;
     * without a transactionId the whole store is cleaned up.
     */
    fun handlePayloadResponse(txnId: String?) {
        com.obnerex.community.scopes.InstrumentationScope.launch {
            // A null or empty id cannot match any batch, so the whole store is cleared instead.
            if (TextUtils.isEmpty(txnId)) {
                eventStoreManager.cleanupStore()
            } else {
                // Non-null is guaranteed by the isEmpty check above.
                eventStoreManager.deleteEvents(txnId!!)
            }
        }
    }
}
