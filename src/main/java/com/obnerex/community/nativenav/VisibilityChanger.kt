/*
 * Contract with hide and show calls; neither returns a result.
 */
package com.obnerex.community.nativenav

interface VisibilityChanger {
    fun hide()
    fun show()
}
