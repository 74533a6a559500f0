// Stand-in: library pieces that R8 merged into TaskRunnable beside this package: EventBus's pending
// post consumer, a Play services API event (the connection callbacks), and SwipeDismissBehavior's
// drag helper, which the library keeps private.
package app.task

import app.gms.manager.ApiCallbacks
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior

interface PostConsumer {
    fun deliver(pendingPost: Any)
}

typealias ApiEvent = ApiCallbacks

internal val SwipeDismissBehavior<*>.g: ViewDragHelper?
    get() = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper").let {
        it.isAccessible = true
        it.get(this) as ViewDragHelper?
    }
