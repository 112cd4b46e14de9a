/*
 * Hosts the community web view and SSO fragments in one container, with prominent disclosure and
 * biometric lock overlays above them. The view binding is inflated once and reused. onViewCreated
 * starts the disclosures hidden and registers them with the global manager. onAttach waits for the
 * first successful preload before it checks the biometric lock. Fragment transactions and
 * biometric state changes run in coroutines launched on the hosting activity. Most methods do
 * nothing if the activity is not a CommunitiesWebviewActivity.
 */
package com.obnerex.community.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.microsoft.appcenter.utils.HandlerUtils
import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.model.BiometricsState
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.activity.startSplash
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.sendBroadcastWithPackage
import com.obnerex.community.biometrics.BiometricLockFragment
import com.obnerex.community.databinding.WebviewFragmentContainerBinding
import com.obnerex.community.prominentdisclosures.ProminentDisclosureFragment
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.sso.IdpFragment
import kotlinx.coroutines.launch

class NavigationContainer : Fragment() {

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every call to onCreateView
     * returns the same root view.
     */
    internal val binding by lazy { WebviewFragmentContainerBinding.inflate(layoutInflater) }
    /**
     * The child fragment is looked up from its container only on first use, which needs the
     * binding to be inflated by then.
     */
    val biometrics by lazy { binding.biometricContainer.getFragment<BiometricLockFragment>() }
    internal val disclosures by lazy { binding.disclosureContainer.getFragment<ProminentDisclosureFragment>() }
    internal val webContainer by lazy { binding.webContainer }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disclosures start hidden and appear only when showDisclosures is called; the fragment is
        // then handed to the global manager.
        hideDisclosures()
        GlobalServices.prominentDisclosureManager.setProminentDisclosureFragment(disclosures)
    }

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? CommunitiesWebviewActivity)?.let { context ->
            context.viewModel.isPreloadCheckSuccessful.observe(this,
                object : Observer<Boolean> {
                    override fun onChanged(preloadSuccessful: Boolean) {
                        // Only the first successful preload result is of interest
                        if (!preloadSuccessful) return
                        GlobalServices.biometrics?.checkBiometricLock(context)
                        HandlerUtils.runOnUiThread {
                            // Removal is posted to the UI thread instead of done inline, so the
                            // observer is not detached while LiveData is still dispatching to it;
                            // only the first successful value is handled.
                            context.viewModel.isPreloadCheckSuccessful.removeObserver(this)
                        }
                    }
                }
            )
        }
    }

    fun reloadCommunityTabs() {
        (activity as? CommunitiesWebviewActivity)?.let { activity ->
            val experience = activity.viewModel.experience.value
            // Background tabs are asked to update through a broadcast. The splash restarts only if
            // the experience is already SplashDismissed, so a null value skips it.
            activity.sendBroadcastWithPackage("com.obnerex.community.navigation.updatebackgroundtabs")
            if (experience == Experience.SplashDismissed) {
                activity.startSplash()
            }
        }
    }

    /**
     * Dispatches on runtime type. Any other fragment is only logged, not added.
     */
    fun addFragment(fragment: Fragment) = when (fragment) {
        is CommunityWebViewFragment -> addCommunityFragment(fragment)
        is IdpFragment -> addIdpFragment(fragment)
        else -> PlayPubLoggerService.logger.i("Skipping unsupported type")
    }

    fun showDisclosures() {
        // The manager is set again on every show, just before show() runs.
        disclosures.disclosureManager = GlobalServices.prominentDisclosureManager
        disclosures.show()
    }

    fun hideDisclosures() {
        disclosures.hide()
    }

    fun addBiometrics() {
        // Returns before touching the activity or the binding when the fragment is not attached.
        if (!isAdded) {
            return
        }

        PlayPubLoggerService.logger.i("Adding biometrics")
        (activity as? CommunitiesWebviewActivity)?.let { activity ->
            if (activity.viewModel.checkForBiometrics.value != BiometricsState.Visible) {
                activity.launch {
                    // The state is emitted before the container is made visible and the lock is
                    // shown, all within the same coroutine.
                    activity.viewModel.checkForBiometrics.emit(BiometricsState.Visible)
                    binding.biometricContainer.visibility = View.VISIBLE
                    biometrics.showBiometrics()
                }
            }
        }
    }

    fun removeBiometrics() {
        PlayPubLoggerService.logger.i("Removing biometrics")
        (activity as? CommunitiesWebviewActivity)?.let { activity ->
            activity.launch {
                // Unlike addBiometrics, this has no isAdded check and no current-state check, so
                // Gone is emitted on every call.
                activity.viewModel.checkForBiometrics.emit(BiometricsState.Gone)
                binding.biometricContainer.visibility = View.GONE
                biometrics.hideBiometrics()
            }
        }
    }

    private fun addCommunityFragment(fragment: CommunityWebViewFragment) {
        (activity as? CommunitiesWebviewActivity)?.let { activity ->
            activity.launch {
                // The fragment's location string is used as its tag. A null location gives the tag
                // "null".
                val tag = fragment.location.toString()

                // If a view with this tag already exists, replace swaps out every fragment in
                // web_container for this one. Otherwise the fragment is added alongside the
                // others, but only while this container is attached.
                if (webContainer.findViewWithTag<View?>(tag) != null) {
                    val trans = childFragmentManager.beginTransaction()
                        .replace(R.id.web_container, fragment, tag)
                    // The commit still goes through after state has been saved, although the
                    // change may be missing after a restore.
                    trans.commitAllowingStateLoss()
                } else if (isAdded) {
                    val trans = childFragmentManager.beginTransaction().add(
                        R.id.web_container,
                        fragment,
                        tag
                    )
                    trans.commitAllowingStateLoss()
                }
            }
        }
    }

    private fun addIdpFragment(fragment: IdpFragment) {
        (activity as? CommunitiesWebviewActivity)?.let { activity ->
            activity.launch {
                // IdP fragments are added without a tag and without an isAdded check.
                val trans = childFragmentManager.beginTransaction()
                    .add(R.id.web_container, fragment)

                trans.commitAllowingStateLoss()
            }
        }
    }
}
