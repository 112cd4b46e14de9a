/*
 * Shows a site spinner and, once the view model reports a successful selection, logs the user out,
 * drops cached network and navigation data, closes this task and starts the main activity. Each
 * time the activity resumes, it reads the active site once and passes it to the view model.
 * Spinner labels arrive as string resource ids and are turned into text when the adapter is
 * rebuilt.
 */
package com.obnerex.community.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obnerex.community.activity.model.SandboxSwitcherViewModel
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.databinding.SandboxSwitcherScreenBinding
import com.obnerex.community.navigation.parsedNativeNavigationJson
import com.obnerex.community.service.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SandboxSwitcherActivity : ComponentActivity(), CoroutineScope by MainScope() {

  private val binding by lazy { SandboxSwitcherScreenBinding.inflate(layoutInflater) }
  private val viewModel by viewModels<SandboxSwitcherViewModel>()

  init {
    // Update the active site each time the activity is resumed
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Only the first emission is read, so later changes wait for the next resume; a null
        // result leaves the view model unchanged.
        val activeSite = AppServices.sites.active.firstOrNull()

        if (activeSite != null) {
          viewModel.updateActiveSite(activeSite)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    // Lets the layout's binding expressions observe the view model's LiveData.
    binding.lifecycleOwner = this
    binding.viewModel = viewModel

    // Each emission replaces the whole adapter, keeping the order of the resource ids.
    viewModel.spinnerStringResLabels.observe(this) { stringRes ->
      binding.spinner.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, stringRes.map(::getString))
    }

    viewModel.wasSelectSuccessful.observe(this) { wasSuccessful ->
      if (wasSuccessful) {
        // switchSite suspends, so it runs in this activity's MainScope on the main thread.
        launch { switchSite() }
      }
    }
  }

  /**
   * Logs out the current user and starts the main app activity.
   */
  private suspend fun switchSite() {
    GlobalServices.logger.i("Logging out the current user.")
    GlobalServices.networkCacheManager.forget()
    parsedNativeNavigationJson = null

    GlobalServices.userManager.logout(this, false)

    GlobalServices.logger.i("Finishing the sandbox activity.")
    // Finishing is only requested here, so this activity can still start the main activity.
    finishAndRemoveTask()

    GlobalServices.logger.i("Starting the main activity.")
    GlobalServices.startMainActivity(this, true, null, false)
  }
}
