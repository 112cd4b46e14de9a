/*
 * Keeps a stack of previously shown scene tags and saves it in a Bundle as an integer list, so the
 * stack survives recreation.
 */
package com.obnerex.community.scene

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

import java.util.ArrayList

internal class SceneDelegateHistory: SavedStateRegistry.SavedStateProvider {

    private val sceneHistory: MutableList<Int> = mutableListOf()

    fun push(tag: Int?) {
        // A null tag, meaning no scene was showing, adds nothing.
        tag?.let { sceneHistory.add(it) }
    }

    fun pop(): Int? {
        // Returns null on an empty stack, which SceneManager.onBack reports as false.
        return if (sceneHistory.isNotEmpty()) sceneHistory.removeAt(sceneHistory.lastIndex) else null
    }

    fun restoreState(bundle: Bundle?) {
        // A bundle without the list leaves the current stack untouched.
        bundle?.getIntegerArrayList(HISTORY)?.let {
            sceneHistory.clear()
            sceneHistory.addAll(it)
        }
    }

    override fun saveState(): Bundle {
        return bundleOf(HISTORY to ArrayList<Int>(sceneHistory))
    }

    private companion object {
        private const val HISTORY = "scene_history"
    }

}
