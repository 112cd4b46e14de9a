/*
 * Builds one transition Scene per tag on its first lookup and caches it, so later lookups return
 * the same Scene and the same binding. That first lookup links the delegate to the manager,
 * creates its binding, attaches the lifecycle owner and registers enter and exit actions around
 * the delegate's callbacks.
 */
package com.obnerex.community.scene

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.transition.Scene

import com.obnerex.community.R

internal class SceneDelegateContainer(
    private val sceneManager: SceneManager,
    private val layoutInflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val sceneRoot: ViewGroup,
    private val sceneDelegates: Map<Int, SceneDelegate>
) {

    private val scenes: MutableMap<Int, Scene> = mutableMapOf()

    operator fun get(tag: Int): Scene {
        return scenes.getOrPut(tag) {
            // An unknown tag throws IllegalStateException and nothing is cached, so a later call
            // tries again.
            val sceneDelegate = checkNotNull(sceneDelegates[tag]) {
                "No scene found for tag: $tag"
            }
            sceneDelegate.sceneManager = sceneManager
            val binding = sceneDelegate.onBind(layoutInflater, sceneRoot)
            binding.lifecycleOwner = lifecycleOwner
            Scene(sceneRoot, binding.root).apply {
                setEnterAction {
                    // Writing the tag on the root is how SceneManager.currentTag learns which
                    // scene is showing.
                    sceneRoot.setTag(R.id.scene_delegate_manager_tag, tag)
                    sceneDelegate.onEnter()
                }
                setExitAction { sceneDelegate.onExit() }
            }
        }
    }

}
