/*
 * Runs the feedback screen as a coroutine scope on the main dispatcher. It loads one layout and
 * hands navigation to a scene manager keyed by three integer constants. The issues and free-form
 * scenes share the activity's FeedbackViewModel, and back presses go to the scene manager first.
 */
package com.obnerex.community.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

import com.obnerex.community.R
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.feedbackui.FreeFormSceneDelegate
import com.obnerex.community.feedbackui.IssuesScene
import com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate
import com.obnerex.community.feedbackui.model.FeedbackViewModel
import com.obnerex.community.scene.sceneManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class FeedbackActivity : ComponentActivity(), CoroutineScope by MainScope() {

    companion object {
        const val ISSUES_SCENE = 0
        const val FREE_FORM_SCENE = 1
        const val PRIVACY_POLICY_SCENE = 2
    }

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * The lambda captures viewModel, whose viewModels() delegate resolves it lazily on first
     * access.
     */
    private val sceneManager = sceneManager {
        listOf(
            ISSUES_SCENE to IssuesScene(this@FeedbackActivity, viewModel),
            FREE_FORM_SCENE to FreeFormSceneDelegate(viewModel, GlobalServices.feedbackManager),
            PRIVACY_POLICY_SCENE to PrivacyPolicySceneDelegate()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_screen)
    }

    override fun onBackPressed() {
        // False means no scene used the back press, so the activity logs it and takes the default
        // back action.
        if (!sceneManager.onBack()) {
            GlobalServices.logger.i("Backing out of the feedback activity.")
            super.onBackPressed()
        }
    }
}
