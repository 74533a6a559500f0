// Stand-in: the looping layout library's default decider and picker (not served), which the
// function references in this package point at.
package app.looping.snap

import com.bekawestberg.loopinglayout.library.LoopingLayoutManager

object LoopingDefaults {
    /** Scrolls towards the layout's orientation: the direction is always forwards (1). */
    @JvmStatic
    fun defaultDecider(targetAdapterIndex: Int, layoutManager: LoopingLayoutManager, itemCount: Int): Int = 1
}

object PickerDefaults

internal fun androidx.recyclerview.widget.RecyclerView.State.b() = itemCount
