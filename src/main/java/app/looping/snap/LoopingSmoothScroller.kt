/*
 * Drives a smooth scroll for a LoopingLayoutManager.
 */
package app.looping.snap

import android.content.Context
import android.graphics.PointF
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import r1.c0_2

class LoopingSmoothScroller(val context: Context, val state: RecyclerView.State) : c0_2(context) {

    override fun f(targetPosition: Int): PointF? {
        val layoutManager = c
        if (layoutManager is LoopingLayoutManager) {
            // The direction comes from the layout manager, using the target position and the
            // state's b() value.
            return layoutManager.L0(targetPosition, state.b())
        } else {
            Log.w(
                "LoopingLayoutManager",
                "A LoopingSmoothScroller should only be attached to a LoopingLayoutManager."
            )
            // Returning null gives no direction, so the scroll has no vector to follow.
            return null
        }
    }

    override fun i() {
        // q is set from the display metrics here and reset to 0 in j, so the two calls must pair.
        val dpPerMillis = d(context.resources.displayMetrics)
        (c as LoopingLayoutManager).q = (500 * dpPerMillis).toInt()
    }

    override fun j() {
        (c as LoopingLayoutManager).q = 0
    }
}
