// Stand-in: private members of SwipeDismissBehavior and NestedScrollView that MultiTypeHandler's dead
// branches read under obfuscated names (read by reflection), and the public ones they stand for.
package app.handlers

import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import com.google.android.material.behavior.SwipeDismissBehavior

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).let { it.isAccessible = true; it.get(this) }

internal fun SwipeDismissBehavior<*>.v(view: android.view.View) = canSwipeDismissView(view)
internal val SwipeDismissBehavior<*>.j: Int get() = field(SwipeDismissBehavior::class.java, "swipeDirection") as Int

internal fun NestedScrollView.j(velocityY: Int) = fling(velocityY)
internal val NestedScrollView.j: OverScroller get() = field(NestedScrollView::class.java, "mScroller") as OverScroller
internal val NestedScrollView.verticalScrollFactorCompat: Float
    get() = NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat").let {
        it.isAccessible = true
        it.invoke(this) as Float
    }
