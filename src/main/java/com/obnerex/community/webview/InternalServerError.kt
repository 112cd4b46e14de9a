/*
 * Detects a 500 HTML error page in a community web view and extracts an error id from the page
 * text by evaluating script and matching a pattern.
 */
package com.obnerex.community.webview

import com.obnerex.community.javascript.EvaluationResult

data class InternalServerError(val gackId: String?)

/**
 * Returns null without running any script unless a view exists, the MIME type is exactly text/html
 * and the status is 500.
 */
suspend fun parseInternalServerError(view: CommunityWebView?, mimeType: String?, statusCode: Int?): InternalServerError? =
    if (view == null || mimeType != "text/html" || statusCode != 500) {
        null
    } else {
        InternalServerError(view.gackId())
    }

private suspend fun CommunityWebView.gackId() : String? =
    when (val result = evaluateJavaScript(this, "document.getElementsByTagName(\"html\")[0].textContent")) {
        is EvaluationResult.JavaScript.Object -> result.gackId
        else -> null
    }

// Matches an error id of the form "digits-digits (number)" in the page text.
val EvaluationResult.JavaScript.Object.gackId: String?
    get() {
        val regex = Regex("[0-9]+-[0-9]+\\s+\\(-?[0-9]+\\)")
        val match = regex.find(data)
        return match?.value
    }
