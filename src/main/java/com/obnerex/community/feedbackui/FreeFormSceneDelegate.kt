/*
 * Binds the free-form feedback layout to the shared FeedbackViewModel and to this delegate, and
 * submits the collected feedback through FeedbackManager in a global coroutine.
 */
package com.obnerex.community.feedbackui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.databinding.FeedbackFreeFormSceneBinding
import com.obnerex.community.feedback.FeedbackManager
import com.obnerex.community.feedbackui.model.FeedbackViewModel
import com.obnerex.community.scene.SceneDelegate

class FreeFormSceneDelegate(
    private val viewModel: FeedbackViewModel,
    private val feedbackManager: FeedbackManager
) : SceneDelegate() {

    override fun onBind(layoutInflater: LayoutInflater, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = FeedbackFreeFormSceneBinding.inflate(layoutInflater, sceneRoot, false)
        binding.viewModel = viewModel
        binding.scene = this

        return binding
    }

    fun showPrivacyPolicy() {
        go(2)
    }

    fun sendFeedback() {
        // Set on the calling thread before the launch; the coroutine later clears it with
        // postValue, which may be called from any thread.
        viewModel.isFeedbackSending.value = true
        GlobalServices.globalLaunch {
            // All three LiveData values must already hold data here, since each is read with !!
            // inside the coroutine.
            val finished = feedbackManager.sendFeedback(
                viewModel.selectedIssues.value!!,
                viewModel.freeFormFeedback.value!!,
                viewModel.hasOptedInToContact.value!!
            )
            // Only a true result calls finish; the sending flag is cleared either way.
            if (finished) finish()

            viewModel.isFeedbackSending.postValue(false)
        }
    }
}
