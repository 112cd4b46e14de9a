/*
 * Inflates the policy layout and binds only this delegate to it, with no view model, so the
 * layout's bindings have only the scene to work with.
 */
package com.obnerex.community.feedbackui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.obnerex.community.databinding.FeedbackPolicyScreenBinding
import com.obnerex.community.scene.SceneDelegate

class PrivacyPolicySceneDelegate : SceneDelegate() {

    override fun onBind(layoutInflater: LayoutInflater, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = FeedbackPolicyScreenBinding.inflate(layoutInflater, sceneRoot, false)
        binding.scene = this

        return binding
    }

}
