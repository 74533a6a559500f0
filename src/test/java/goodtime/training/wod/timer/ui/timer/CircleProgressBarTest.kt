/*
 * Draws a CircleProgressBar at quarter progress onto a Canvas that only records its circle and arc
 * calls, then compares the recorded ring and arc exactly.
 */
package goodtime.training.wod.timer.ui.timer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleProgressBarTest {
    @Test
    fun ringIsCentredAndArcSweepsProgressFromTwelveOClock() {
        val bar = CircleProgressBar(RuntimeEnvironment.getApplication(), null)
        bar.layout(0, 0, 400, 400)
        bar.progress = 0.25f
        val drawn = mutableListOf<String>()
        bar.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                drawn += "circle $cx $cy $radius"
            }

            override fun drawArc(oval: RectF, start: Float, sweep: Float, useCenter: Boolean, paint: Paint) {
                drawn += "arc ${oval.left} ${oval.top} ${oval.right} ${oval.bottom} $start $sweep"
            }
        })
        // Centre 200 is half of 400, and radius 164 leaves 36 px on each side, matching the oval's
        // 36 to 364. Android angles start at three o'clock, so 270 is twelve o'clock, and the
        // sweep is 0.25 × 360 = 90.
        assertEquals(listOf("circle 200.0 200.0 164.0", "arc 36.0 36.0 364.0 364.0 270.0 90.0"), drawn)
    }
}
