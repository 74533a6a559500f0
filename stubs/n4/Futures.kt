// Stand-in: concurrent-futures callbacks under their obfuscated names: b_2 completes from a
// resolved requirement (k), c_2 fails with an exception (t), d_2 reports readiness (r); h is the
// resolved requirement (d: cancelled flag, d(): succeeded, c(): its value, b(): its failure).
package n4

interface b_2 {
    fun k(requirements: h)
}

interface c_2 {
    fun t(future: Exception)
}

interface d_2 {
    fun r(): Boolean
}

class h(@JvmField val d: Boolean, private val value: Any?, private val error: Throwable?) {
    fun d() = error == null
    fun c() = value
    fun b() = error
}

/** SwipeDismissBehavior's accessibility dismiss (dismissView). */
interface ViewActionListener {
    fun dismissView(view: android.view.View): Boolean
}

/** NestedScrollView's differential fling target. */
interface FlingTarget {
    fun fling(f: Float): Boolean
    fun getVerticalScrollFactor(): Float
    fun stopScrolling()
}

/** A resolvable future's shared state: completion flags under its lock, and its listeners. */
class DeferredResult {
    @JvmField val lock = Any()
    @JvmField var completed = false
    @JvmField var cancelled = false
    @JvmField val listeners = Listeners()

    class Listeners {
        private val pending = ArrayList<(DeferredResult) -> Unit>()

        fun dispatch(result: DeferredResult) = pending.toList().forEach { it(result) }
    }
}

class ResultSource(@JvmField val result: DeferredResult)
