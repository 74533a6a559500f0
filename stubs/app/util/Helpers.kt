// Stand-in: library leftovers that TaskRunnable touches: the recover-animation host and item state of
// RecyclerView's ItemTouchHelper, an empty coroutine context, and a value consumer.
package app.util

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.EmptyCoroutineContext

open class ActionHost(val recyclerView: RecyclerView?) {
    val recoverAnimations = ArrayList<Any>()
    var failureHandler: Any? = null

    open fun proceed(result: Any?, params: Any?) {}
}

class HostState(val viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView?) : ActionHost(recyclerView) {
    var overridden = false
    var ended = false
    var params: Any? = null
}

object ThreadHelper {
    @JvmField
    val EMPTY: Any = EmptyCoroutineContext
}
