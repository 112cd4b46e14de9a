/*
 * Maps the corner points of found codes from image coordinates into view coordinates and keeps
 * them as closed paths until the next update or clear. Each update or clear requests a redraw that
 * strokes every path kept.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import kotlin.math.max

/**
 * Outlines the codes found in the last frame over the preview, which fills this view the way the
 * camera preview does (centred, cropped).
 */
public class BarcodeBoundingBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4.dp.toFloat()
        color = ContextCompat.getColor(context, R.color.blue_tint)
        isAntiAlias = true
    }
    private var boxes: List<Path> = emptyList()

    /** [allCorners] are in the upright frame of [image]. */
    public fun updateCorners(allCorners: Array<Array<Point>>, image: ImageProxy) {
        // At 90 or 270 degrees the upright frame swaps width and height, so a 640x480 buffer at 90
        // is treated as 480 wide and 640 tall.
        val turned = image.imageInfo.rotationDegrees % 180 != 0
        val imageWidth = (if (turned) image.height else image.width).toFloat()
        val imageHeight = (if (turned) image.width else image.height).toFloat()
        // The larger ratio fills the view and crops the overflow. For a 480x640 image in a
        // 1080x1920 view, max(2.25, 3.0) = 3.0 scales the image to 1440x1920, and dx =
        // (1080-1440)/2 = -180.
        val scale = max(width / imageWidth, height / imageHeight)
        val dx = (width - imageWidth * scale) / 2
        val dy = (height - imageHeight * scale) / 2
        // Empty corner arrays are skipped, since a path needs a first point to move to.
        boxes = allCorners.filter { it.isNotEmpty() }.map { corners ->
            Path().apply {
                corners.forEachIndexed { i, p ->
                    if (i == 0) moveTo(p.x * scale + dx, p.y * scale + dy) else lineTo(p.x * scale + dx, p.y * scale + dy)
                }
                close()
            }
        }
        invalidate()
    }

    public fun clear() {
        boxes = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        boxes.forEach { canvas.drawPath(it, paint) }
    }
}
