/*
 * Constant colour ints for chart axes, the left axis line (alpha 60 of 255) and bars.
 */
package theme

import android.graphics.Color

/** Colours of the statistics chart. */
object ChartColors {
    val leftAxisColor = Color.rgb(176, 176, 176)
    val xAxisColor = Color.rgb(176, 176, 176)
    val leftAxisLineColor = Color.argb(60, 255, 255, 255)
    val barColor = Color.rgb(140, 234, 255)
}
