package com.obnerex.community.scene

/**
 * Moves between the scenes of one activity: enter shows a scene at once, go shows it with a
 * transition, back acts like the back button and finish ends the activity.
 */
interface SceneDelegateNavigator {
    /**
     * tag is the Int a scene was paired with in scenesBlock.
     */
    fun enter(tag: Int)

    fun go(tag: Int)

    fun back()

    fun finish()
}
