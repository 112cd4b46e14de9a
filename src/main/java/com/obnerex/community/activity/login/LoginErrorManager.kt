/*
 * Tracks a login error: loading the current community's start page sets it, onReset clears it, and
 * onError emits only non-null states.
 */
package com.obnerex.community.activity.login

import com.obnerex.community.sdk.isStartPageOf
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

class LoginErrorManager(private val currentCommunityUrl: StateFlow<URI?>) {

    private val _state = MutableStateFlow<LoginErrorState?>(null)

    internal fun onReset() {
        _state.value = null
    }

    internal fun onLoadUrl(url: String) {
        // Only URLs that isStartPageOf matches against the current community URL set the error;
        // any other URL leaves the state unchanged.
        if (url.isStartPageOf(currentCommunityUrl)) {
            _state.value = LoginErrorState.CommunityLoadedInLoginActivity
        }
    }

    /**
     * Being backed by a StateFlow, a new collector gets the current error at once, and repeated
     * identical values are not re-emitted.
     */
    fun onError(): Flow<LoginErrorState> =
        _state.asSharedFlow().filterNotNull()
}
