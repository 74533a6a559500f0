// Stand-in: cardview's rounded-rectangle background and its padding helper under their obfuscated
// names: a the radius, e the elevation, f/g the compat-padding and corner-overlap flags, b a redraw.
package r

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class a_2(@JvmField var a: Float) : Drawable() {
    @JvmField var e = 0f
    @JvmField var f = false
    @JvmField var g = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun b(bounds: Any?) = invalidateSelf()

    /**
     * Fills the whole bounds in the paint's default colour, whatever e, f and g hold; cardview
     * fills with its background colour and insets by the shadow padding when compat padding is on.
     */
    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawRoundRect(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), a, a, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

object b_2 {
    private val cornerShare = (1 - Math.cos(Math.toRadians(45.0))).toFloat()

    /** Horizontal shadow padding; with corner overlap prevented the corner's share is added. */
    @JvmStatic
    fun a(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean) =
        if (addPaddingForCorners) maxShadowSize + cornerShare * cornerRadius else maxShadowSize

    /** Vertical shadow padding: the shadow is drawn 1.5 times deeper below. */
    @JvmStatic
    fun b(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean) =
        if (addPaddingForCorners) maxShadowSize * 1.5f + cornerShare * cornerRadius else maxShadowSize * 1.5f
}
