/*
 * Holds login-screen state: a flag for showing the login bar and a check of biometrics V2
 * enrollment. The companion factory gives the model a repository backed by the app's global data
 * only when biometrics V2 is enabled, and null otherwise.
 */
package com.obnerex.community.activity.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.biometricsv2.BiometricsV2Repository
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.proto.GlobalData

import kotlinx.coroutines.flow.first

class LoginViewModel(private val biometricsV2Repository: BiometricsV2Repository?) : ViewModel() {

    /**
     * Whether the login bar should be shown.
     *
     * Defaults to false; it is updated through [setShouldShowLoginBar].
     */
    val shouldShowLoginBar = MutableLiveData(false)

    internal fun setShouldShowLoginBar(shouldShow: Boolean) {
        // postValue can be called from any thread, and the value reaches observers later on the
        // main thread, so quick repeated calls may deliver only the last value.
        shouldShowLoginBar.postValue(shouldShow)
    }

    /**
     * Reads only the first emitted status. With no repository the comparison is against null and
     * yields false, so false covers both that case and any status other than ACCEPTED.
     */
    suspend fun isEnrolledInBiometricsV2(): Boolean =
        biometricsV2Repository?.biometricsV2EnrollmentStatus()?.first() ==
                GlobalData.BiometricsV2EnrollmentStatus.ACCEPTED

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
                    LoginViewModel(
                        // Biometrics will use `GlobalData` for access/persistence
                        BiometricsV2Repository(
                            globalData = (this[APPLICATION_KEY] as CommunitiesApp).getGlobalData()
                        )
                    )
                } else {
                    LoginViewModel(null)
                }
            }
        }
    }
}
