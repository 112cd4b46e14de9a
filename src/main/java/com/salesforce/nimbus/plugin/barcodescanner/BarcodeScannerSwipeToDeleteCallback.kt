/*
 * Allows swipes in both directions but no drags, since onMove always refuses. Subclasses decide
 * what a finished swipe does. While a row moves, the colour strip is painted between its edge and
 * its current offset.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swiping a bulk scan row sideways deletes it; the uncovered area shows the delete colour. */
internal abstract class BarcodeScannerSwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.barcode_swipe_delete))

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // dX is negative on a left swipe, so the strip runs back from the right edge: dX = -120 on
        // a row whose right edge is 1080 colours 960 to 1080.
        if (dX < 0) {
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
        } else {
            background.setBounds(item.left, item.top, item.left + dX.toInt(), item.bottom)
        }
        background.draw(c)
        // The row is drawn after the background so that its moved view covers the strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
