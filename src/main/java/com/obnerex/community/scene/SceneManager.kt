/*
 * Coordinates navigation between scenes shown in one root view of an activity, keeping a back
 * stack of tags and saving it with the current tag. At ON_CREATE it registers itself with the
 * saved-state registry, restores the history and enters either the saved tag or the first scene.
 * enter swaps scenes without an animation and go runs a TransitionManager transition. Both push
 * the current tag first, and onBack pops it again.
 */
package com.obnerex.community.scene

import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry
import androidx.transition.Scene
import androidx.transition.TransitionManager

import com.obnerex.community.R

public class SceneManager(
    private val activity: ComponentActivity,
    private val sceneRootId: Int,
    private val maybeFirst: Int?,
    scenesBlock: () -> List<Pair<Int, SceneDelegate>>
): SceneDelegateNavigator, SavedStateRegistry.SavedStateProvider {

    private val sceneDelegateHistory: SceneDelegateHistory = SceneDelegateHistory()

    private val sceneRoot: ViewGroup by lazy { activity.findViewById(sceneRootId) }

    private val scenes: Map<Int, SceneDelegate> by lazy { scenesBlock().toMap() }

    /**
     * Without an explicit first tag, it falls back to the first pair returned by scenesBlock,
     * because toMap keeps insertion order; an empty list throws NoSuchElementException.
     */
    private val first: Int get() = maybeFirst ?: scenes.keys.first()

    private val currentTag: Int? get() {
        val tag = Scene.getCurrentScene(sceneRoot) ?: return null
        // Reads the tag written by the scene's enter action; before any scene has been entered on
        // this root, it returns null.
        return tag.sceneRoot.getTag(R.id.scene_delegate_manager_tag) as Int
    }

    private val sceneDelegateContainer by lazy {
        SceneDelegateContainer(
            sceneManager = this,
            layoutInflater = activity.layoutInflater,
            lifecycleOwner = activity,
            sceneRoot = sceneRoot,
            sceneDelegates = scenes
        )
    }

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    activity.savedStateRegistry.let { registry ->
                        registry.registerSavedStateProvider(KEY, this)
                        restoreState(registry.consumeRestoredStateForKey(KEY))
                    }
                }
                else -> {}
            }
        })
    }

    override fun enter(tag: Int) {
        // History holds the scene being left; the first enter after creation pushes nothing
        // because currentTag is still null.
        sceneDelegateHistory.push(currentTag)
        sceneDelegateContainer[tag].enter()
    }

    override fun go(tag: Int) {
        sceneDelegateHistory.push(currentTag)
        TransitionManager.go(sceneDelegateContainer[tag])
    }

    /**
     * Goes through the activity's back handling; the history is popped only in onBack.
     */
    override fun back() = activity.onBackPressed()

    override fun finish() = activity.finish()

    fun onBack(): Boolean {
        return sceneDelegateHistory.pop()?.let {
            // Returning to a scene pushes nothing, so repeated backs walk down the stack until it
            // is empty.
            TransitionManager.go(sceneDelegateContainer[it])
            true
        } ?: false
    }

    private fun restoreState(bundle: Bundle?) {
        sceneDelegateHistory.restoreState(bundle)
        // A null bundle on a fresh start enters first; otherwise the tag read from the bundle is
        // entered, after the history has been restored.
        bundle?.getInt(TAG)?.let { enter(it) } ?: enter(first)
    }

    override fun saveState(): Bundle {
        // The current tag is added only while a scene is showing.
        return sceneDelegateHistory.saveState().also { bundle ->
            currentTag?.let { bundle.putInt(TAG, it) }
        }
    }

    private companion object {

        private const val KEY = "scene_delegate_manager"

        private const val TAG = "current_tag"

    }

}
