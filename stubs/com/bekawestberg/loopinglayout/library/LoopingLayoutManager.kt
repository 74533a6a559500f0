// Stand-in: the looping layout manager library (not served), only the members that the project's
// app/looping/snap files touch, under the obfuscated names they use: v the orientation (and v() the
// child count), n/o the width and height, H/I/J/G the paddings, u(i) a child, q the scroll speed and
// L0 the direction towards a target position.
package com.bekawestberg.loopinglayout.library

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoopingLayoutManager(@JvmField var v: Int) : RecyclerView.LayoutManager() {
    @JvmField var q = 0
    val n: Int get() = width
    val o: Int get() = height

    fun v(): Int = childCount
    fun u(index: Int): View? = getChildAt(index)
    fun H() = paddingLeft
    fun I() = paddingRight
    fun J() = paddingTop
    fun G() = paddingBottom

    /** Points forwards: the layout loops, so every position is reached by scrolling ahead. */
    fun L0(targetPosition: Int, itemCount: Int): PointF? =
        if (itemCount == 0) null else if (v == 0) PointF(1f, 0f) else PointF(0f, 1f)

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
