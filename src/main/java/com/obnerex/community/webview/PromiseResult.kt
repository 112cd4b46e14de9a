/*
 * Messages on the promise channel: Enqueue registers an id with a deferred to complete, while
 * Resolved and Rejected carry the settled JSON for that id.
 */
package com.obnerex.community.webview

import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

sealed class PromiseResult(val id: Long) {
    class Enqueue(id: Long) : PromiseResult(id) {
        val result = CompletableDeferred<PromiseResult>()
    }

    class Resolved(id: Long, val json: JSONObject) : PromiseResult(id)
    class Rejected(id: Long, val json: JSONObject) : PromiseResult(id)
}
