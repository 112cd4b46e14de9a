package com.obnerex.community.scene

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

/**
 * [SceneDelegate] is responsible for visually displaying the given content to the user on the provided
 * scene. It must provide the [ViewDataBinding] it controls, whose root becomes the scene's layout.
 */
abstract class SceneDelegate: SceneDelegateNavigator {

    /**
     * Set by SceneDelegateContainer the first time this delegate's scene is built; calling a
     * navigation method before then throws.
     */
    internal lateinit var sceneManager: SceneManager

    override fun enter(tag: Int) = sceneManager.enter(tag)

    override fun go(tag: Int) = sceneManager.go(tag)

    override fun back() = sceneManager.back()

    override fun finish() = sceneManager.finish()

    /**
     * Called when the given [SceneDelegate] should create its binding for the given [sceneRoot].
     */
    abstract fun onBind(layoutInflater: LayoutInflater, sceneRoot: ViewGroup): ViewDataBinding

    /**
     * Runs as the scene's enter action, each time its scene is entered.
     */
    open fun onEnter() {}

    open fun onExit() {}

}
