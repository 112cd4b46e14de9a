/*
 * Binds the issue-selection layout to the shared FeedbackViewModel and to this delegate, which
 * gives the layout a next action and a list adapter.
 */
package com.obnerex.community.feedbackui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.obnerex.community.databinding.FeedbackIssuesSceneBinding
import com.obnerex.community.feedbackui.model.FeedbackViewModel
import com.obnerex.community.scene.SceneDelegate

class IssuesScene(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: FeedbackViewModel
) : SceneDelegate() {

    override fun onBind(layoutInflater: LayoutInflater, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = FeedbackIssuesSceneBinding.inflate(layoutInflater, sceneRoot, false)
        binding.viewModel = viewModel
        binding.scene = this

        return binding
    }

    fun onNext() {
        go(1)
    }

    /**
     * Each read builds a new adapter, and that adapter registers its own observer on issueItems
     * under lifecycleOwner.
     */
    val adapter
        get() = IssueItemListAdapter(lifecycleOwner, viewModel.issueItems)
}
