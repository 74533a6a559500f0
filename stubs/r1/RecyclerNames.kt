// Stand-in: RecyclerView pieces under their obfuscated names: c0_2 a LinearSmoothScroller whose
// f/i/j are the scroll vector, start and stop and whose c/d are its layout manager and speed; r0_2
// LayoutManager's per-view measures (K position, A/E left/top, C/B width/height).
package r1

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

abstract class c0_2(context: Context) : LinearSmoothScroller(context) {
    val c: RecyclerView.LayoutManager? get() = layoutManager

    /**
     * Null unless overridden; the library asks the layout manager for the vector.
     */
    open fun f(targetPosition: Int): PointF? = null
    open fun i() {}
    open fun j() {}
    fun d(displayMetrics: DisplayMetrics) = calculateSpeedPerPixel(displayMetrics)

    override fun computeScrollVectorForPosition(targetPosition: Int) = f(targetPosition)
    override fun onStart() = i()
    /**
     * Skips LinearSmoothScroller's own onStop reset of its interim target.
     */
    override fun onStop() = j()
}

object r0_2 {
    @JvmStatic fun K(view: View) = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
    @JvmStatic fun A(view: View) = view.left
    @JvmStatic fun C(view: View) = view.width
    @JvmStatic fun E(view: View) = view.top
    @JvmStatic fun B(view: View) = view.height
}
