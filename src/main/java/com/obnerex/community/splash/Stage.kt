/*
 * Sealed set of splash stages: a start point, several loading stages, one success case, and error
 * cases. Two of the error cases carry the failed connection result or the invalid WebView version.
 * Because the hierarchy is sealed, when expressions over it can be checked for exhaustiveness.
 */
package com.obnerex.community.splash

import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.webview.WebkitManager

sealed class Stage {

    object Start: Stage()

    object Loading: Stage()
    object LastTryLoading: Stage()
    object LoadingPhase1: Stage()
    object LoadingPhase2: Stage()
    object LoadingPhase3: Stage()
    object LoadingPhase4 : Stage()

    sealed class Success : Stage() {
        object JavaScriptCallbackInvoked : Success()
    }

    sealed class Error : Stage() {
        data class TestConnectionError(val error: TestConnectionResult.Error) : Error()
        object LoadingTimedOut: Error()
        object PrecheckFailed: Error()
        object SurfaceApiDisabled: Error()
        data class WebkitVersionTooLow(val invalidVersion: WebkitManager.Version.Invalid): Error()
        object NetworkConnectivityLost: Error()
    }
}
