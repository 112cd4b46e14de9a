/*
 * Outcomes of a script evaluation: JavaScript results, either empty or holding the returned
 * string, and Error results such as a destroyed WebView.
 */
package com.obnerex.community.javascript

open class EvaluationResult {

    sealed class JavaScript : EvaluationResult() {
        object Empty : JavaScript()
        data class Object(val data: String) : JavaScript()
    }

    sealed class Error : EvaluationResult() {
        object WebViewDestroyed : Error()
    }
}
