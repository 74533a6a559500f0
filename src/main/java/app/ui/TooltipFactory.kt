/*
 * Builds Balloon tooltips with one fixed look: white, slightly transparent, wrapped start-aligned
 * text, a fade animation and a translucent overlay. Each tooltip is bound to a lifecycle owner, so
 * the library can dismiss it along with that owner. createBalloon is the plain-text entry point
 * and passes straight through to createConfiguredBalloon, which exposes only arrow visibility,
 * side and position.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import goodtime.training.wod.timer.R

/**
 * Creates app-tooltip balloons.
 */
object TooltipFactory {
    /**
     * Creates a simple tooltip for text display.
     *
     * @param context context
     * @param lifecycle owner the tooltip is bound to
     * @param text Text string of the tooltip
     *
     * @return new tooltip
     */
    fun createBalloon(context: Context, lifecycle: LifecycleOwner, text: String): Balloon {
        // With every default in place there is no arrow, so the bottom orientation and zero
        // position have no visible effect.
        return createConfiguredBalloon(context, lifecycle, text)
    }

    fun createConfiguredBalloon(
        context: Context,
        lifecycle: LifecycleOwner,
        text: String,
        isVisibleArrow: Boolean = false,
        isTop: Boolean = false,
        arrowPosition: Float = 0.0f
    ): Balloon {
        return Balloon.Builder(context).apply {
            setIsVisibleArrow(isVisibleArrow)
            // When isTop is false the orientation falls back to BOTTOM, and arrowPosition is
            // handed to Balloon unchanged.
            setArrowOrientation(
                if (isTop) ArrowOrientation.TOP else ArrowOrientation.BOTTOM)
            setArrowPosition(arrowPosition)
            setWidthRatio(1.0f)
            // Width and height wrap the text, and a width ratio of 1.0 lets the balloon grow to
            // the full screen width before lines wrap.
            setHeight(BalloonSizeSpec.WRAP)
            setWidth(BalloonSizeSpec.WRAP)
            // Touches outside do not close the balloon, but a click on it does.
            setDismissWhenTouchOutside(false)
            setPadding(12)
            setAlpha(0.9f)
            setText(text)
            setTextSize(16.0f)
            setMarginLeft(24)
            setMarginRight(24)
            setTextGravity(Gravity.START)
            setTextColorResource(android.R.color.black)
            setBackgroundColorResource(android.R.color.white)
            setDismissWhenClicked(true)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(lifecycle)
            // The zero-radius circle dims the screen with the overlay color and leaves no
            // highlighted cut-out.
            setOverlayShape(BalloonOverlayCircle(0f))
            setOverlayColorResource(R.color.white_30percent)
            setIsVisibleOverlay(true)
        }.build()
    }
}
