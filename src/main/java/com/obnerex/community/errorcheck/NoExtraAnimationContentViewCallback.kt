package com.obnerex.community.errorcheck

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The bar's content comes and goes with the bar itself, with no animation of its own.
 */
object NoExtraAnimationContentViewCallback : BaseTransientBottomBar.ContentViewCallback {
    /**
     * Doing nothing keeps the content still while the bar itself animates.
     */
    override fun animateContentIn(delay: Int, duration: Int) {}
    override fun animateContentOut(delay: Int, duration: Int) {}
}
