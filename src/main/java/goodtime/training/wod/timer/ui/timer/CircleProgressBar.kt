/*
 * Draws a circular progress ring. A dark gray full circle forms the track, and a green arc with
 * round caps is drawn over it. onSizeChanged sets the center, radius and arc bounds from the view
 * size, and onDraw reads them together with progress each time it draws.
 */
package goodtime.training.wod.timer.ui.timer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Stroke width, paint and geometry are shared by both shapes, so the track circle and the progress
 * arc always lie on the same ring.
 */
class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val backgroundPaint: Paint
    private val progressPaint: Paint
    private val strokeWidth = 36f
    private val arcBounds = RectF()
    var centerX = 0f
    var centerY = 0f
    var radius = 0f

    /** Fraction of the circle to fill, drawn clockwise from the top. */
    var progress = 0f

    companion object {
        const val DEFAULT_VALUE = 0
    }
    init {
        backgroundPaint = Paint().apply {
            color = Color.DKGRAY
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
            isAntiAlias = true
        }

        progressPaint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        // A progress of 0.25 gives a 90° sweep. The arc starts at 270°, the top of the circle, and
        // a positive sweep runs clockwise.
        val sweepAngle = 360f * progress
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2f
        centerY = h / 2f
        // The radius uses only the width, minus the whole stroke width. A view 300 pixels wide
        // gets a radius of 150 - 36 = 114, whatever its height.
        radius = (w / 2f) - strokeWidth
        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
