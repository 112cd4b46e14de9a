/*
 * Pairs a Fragment with its preferred presentation, PUSH unless given, and a replaceable
 * MutableLiveData holding its title.
 */
package com.salesforce.mobile.extension.sdk.spi.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

class DestinationFragment(
    val fragment: Fragment,
    val preferredPresentation: Presentation = Presentation.PUSH,
    var titleLiveData: MutableLiveData<String> = MutableLiveData()
) {
    enum class Presentation {
        PUSH, MODAL
    }
}
