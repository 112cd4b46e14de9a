package com.obnerex.community.activity.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.meltafen.facade.extensions.toCommunity
import com.obnerex.community.activity.UrlType
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.service.AppServices
import com.obnerex.community.sites.Site
import com.obnerex.community.testurl.TestUrlResult
import com.obnerex.community.uri.SlashSValidator
import com.obnerex.community.l10n.R
import kotlinx.coroutines.launch

class SandboxSwitcherViewModel constructor(
    private val slashSValidator: SlashSValidator = GlobalServices.slashSValidator
) : ViewModel(), Observable {

    private companion object {
        val EXPECTED_SITE_IDS_IN_ORDER = listOf(
            "com.obnerex.main",
            "com.obnerex.sandbox",
            "com.obnerex.custom_site"
        )
    }

    private val observable = BaseObservable()

    /**
     * This [LiveData] when updated with a [List] of [String]s representing site IDs, will
     * post a [List] of [Int]s in [spinnerStringResLabels] which correspond to the labels presented
     * to the user in the spinner on the sandbox switcher which switches which Salesforce Community
     * the
     * user wishes to see within the app.
     */
    internal val siteIds = MutableLiveData<List<String>>()
    /**
     * Every id must be one of the three known sites. Any other id throws, and the message lists
     * the whole list, not just the bad id.
     */
    val spinnerStringResLabels: LiveData<List<Int>> = siteIds.map { idsInOrder ->
        idsInOrder.map { siteId: String ->
            when (siteId) {
                "com.obnerex.custom_site" -> R.string.sandbox_switch_label_custom
                "com.obnerex.main" -> R.string.sandbox_switch_label_main
                "com.obnerex.sandbox" -> R.string.sandbox_switch_label_sandbox
                else -> throw IllegalStateException("Unsupported site id: $idsInOrder")
            }
        }
    }

    val testUrlResult = MutableLiveData<TestUrlResult>()
    val testUrl = MutableLiveData<String>()
    val isTesting = MutableLiveData(false)

    /**
     * This [LiveData] when updated with a [Int] representing the correct index in
     * [SandboxSwitcherViewModel.EXPECTED_SITE_IDS_IN_ORDER], will tell the spinner on the sandbox
     * switcher where it should be currently set.
     */
    val selection = MutableLiveData<Int>()

    val selectedItemPosition = MutableLiveData<Int>()

    /**
     * Recomputes whenever either the list or the selected position changes. A position past the
     * end of the list reads as false.
     */
    val customUrlVisibility = siteIds.switchMap { idsInOrder ->
        selectedItemPosition.map { position ->
            idsInOrder.getOrNull(position) == "com.obnerex.custom_site"
        }
    }

    /**
     * This [LiveData] when updated with a [Boolean] representing whether or not the selection
     * of an [com.obnerex.community.sites.Site] succeeded, will make everything that is
     * waiting on the end result of that selection aware to proceed.
     */
    val wasSelectSuccessful = MutableLiveData<Boolean>()

    /**
     * The site list is posted asynchronously, so spinnerStringResLabels is empty until the main
     * thread handles the post.
     */
    init {
        viewModelScope.launch {
            siteIds.postValue(EXPECTED_SITE_IDS_IN_ORDER)
        }
    }

    val slashSRationaleLink = AppServices.slashSRationaleUri.toString()

    /**
     * Populates [selection] with the index corresponding to the given
     * [com.obnerex.community.sites.Site], and [testUrl] with its URL if it is the custom site.
     */
    fun updateActiveSite(site: Site) {
        // An id missing from EXPECTED_SITE_IDS_IN_ORDER posts -1, meaning there is no valid
        // spinner index.
        selection.postValue(EXPECTED_SITE_IDS_IN_ORDER.indexOfFirst { it == site.id })
        // Sites other than the custom one clear the test URL to an empty string.
        testUrl.postValue(if (site.id == "com.obnerex.custom_site") site.url else "")
    }

    @Bindable
    fun getSlashSSwitchChecked() = slashSValidator.isSlashSSwitchChecked().value

    fun setSlashSSwitchChecked(it: Boolean) {
        slashSValidator.toggleSlashSSwitch(it)
        // Data binding id of the slashSSwitchChecked property
        observable.notifyPropertyChanged(7)
    }

    /**
     * Selects the site at [selectedItemPosition]
     */
    fun select() {
        // When there is no selected position, -1 is used, so getOrNull returns null and nothing is
        // selected. An out-of-range position is ignored the same way.
        siteIds.value?.getOrNull(selectedItemPosition.value ?: -1)?.also { select(it) }
    }

    private fun select(siteId: String) {
        viewModelScope.launch {
            // The custom site must pass a URL test before it becomes active. The other sites are
            // activated directly and always report success.
            if (siteId == "com.obnerex.custom_site") {
                testAndUpsert(siteId, getSlashSSwitchChecked())
            } else {
                AppServices.mutableSites.setActive(siteId)
                wasSelectSuccessful.postValue(true)
            }
        }
    }

    /**
     * Tests and updates the user's input URL
     */
    internal suspend fun testAndUpsert(siteId: String, hasSlashS: Boolean) {
        // Guards against a second test starting while one is in flight. The flag is read with
        // value but set with postValue, so two calls close together can both see false before
        // either post lands.
        if (isTesting.value == true) return
        isTesting.postValue(true)

        val result = GlobalServices.urlTestManager.test(testUrl.value, UrlType.Community)

        // Only a Success result upserts the site. Any other result still reaches testUrlResult,
        // and wasSelectSuccessful is posted as false.
        val success = result is TestUrlResult.Success
        if (success) {
            AppServices.mutableSites.upsert(
                siteId,
                (result as TestUrlResult.Success).url.toCommunity(getSlashSSwitchChecked()).toString(),
                hasSlashS = hasSlashS,
                setActive = true,
                communityType = ""
            )
        }

        testUrlResult.postValue(result)
        wasSelectSuccessful.postValue(success)
        isTesting.postValue(false)
    }

    /**
     * Property-change callbacks are delegated to a single BaseObservable, so notifyPropertyChanged
     * reaches whatever data binding registered.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        observable.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        observable.removeOnPropertyChangedCallback(callback)
    }

}
