@file:JvmName("SceneManagerKt")

package com.obnerex.community.scene

import androidx.activity.ComponentActivity
import com.obnerex.community.R

/**
 * A [SceneManager] for this activity whose scenes show in the view [sceneRootId] (R.id.sceneRoot by
 * default); the first scene of [scenesBlock] is entered unless [first] names another. Made during
 * construction, it enters its first scene once the activity is created.
 */
fun ComponentActivity.sceneManager(
    sceneRootId: Int = R.id.sceneRoot,
    first: Int? = null,
    scenesBlock: () -> List<Pair<Int, SceneDelegate>>
): SceneManager = SceneManager(this, sceneRootId, first, scenesBlock)
