/*
 * Picks, among the laid-out children bound to a given adapter position, the one whose center lies
 * nearest the middle of the layout manager's space along its orientation. It works out a single
 * target coordinate from the layout manager's measurements once. It then scans every child,
 * keeping the closest match, and returns null when no child has that position.
 */
package app.looping.snap

import android.view.View
import android.widget.LinearLayout
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import app.di.core.p
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs
import r1.r0_2

object DefaultPickerFunction : FunctionReferenceImpl(
    2,
    PickerDefaults::class.java,
    "defaultPicker",
    "defaultPicker(ILcom/bekawestberg/loopinglayout/library/LoopingLayoutManager;)Landroid/view/View;",
    1
), p<Number, LoopingLayoutManager, View?> {
    override fun invoke(first: Number, second: LoopingLayoutManager): View? {
        // Return the view with the given position whose center is closest to the center of the layout
        val position = first.toInt()
        val layoutManager = second
        val boundary: Int
        val pickerLocation: Int
        // The orientation flag selects which pair of size and edge values is used, so the same
        // scan works for horizontal and vertical lists.
        if (layoutManager.v == LinearLayout.HORIZONTAL) {
            boundary = layoutManager.H()
            // Example: with n = 1000, H() = 20 and I() = 40, pickerLocation = (1000 - 20 - 40) / 2
            // = 470.
            pickerLocation = (layoutManager.n - layoutManager.H() - layoutManager.I()) / 2
        } else {
            boundary = layoutManager.J()
            pickerLocation = (layoutManager.o - layoutManager.J() - layoutManager.G()) / 2
        }
        // The target is offset by the leading value; with the numbers above it is 20 + 470 = 490.
        val pickerThreshold = boundary + pickerLocation

        var shortestDistance = Int.MAX_VALUE
        var centermost: View? = null

        for (i in 0 until layoutManager.v()) {
            // A missing child stops the whole search with null, even if an earlier child already
            // matched.
            val view = layoutManager.u(i) ?: return null
            // Several children can share one position in a looping list, so every match is
            // compared and not just the first.
            if (r0_2.K(view) == position) {
                val viewStart: Int
                val viewPortion: Int
                if (layoutManager.v == LinearLayout.HORIZONTAL) {
                    viewStart = r0_2.A(view)
                    viewPortion = r0_2.C(view) / 2
                } else {
                    viewStart = r0_2.E(view)
                    viewPortion = r0_2.B(view) / 2
                }
                val distance = abs(viewStart + viewPortion - pickerThreshold)
                // The strict comparison keeps the earlier child when two distances tie.
                if (distance < shortestDistance) {
                    shortestDistance = distance
                    centermost = view
                }
            }
        }
        return centermost
    }
}
