// Stand-in: Room's transaction element and trigger tracker (internal in room-runtime) under the
// obfuscated names v_2 and v0_2 use: c0_2 marks a coroutine running a transaction (key h), m0_2.b
// notifies the tracker's observers.
package s1

import kotlin.coroutines.CoroutineContext

class c0_2(val dispatcher: Any?) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = h

    companion object {
        @JvmField
        val h = object : CoroutineContext.Key<c0_2> {}
    }
}

class m0_2(val onInvalidated: () -> Unit) {
    companion object {
        @JvmStatic
        fun b(tracker: m0_2) = tracker.onInvalidated()
    }
}

/** Kotlin's result factory under its obfuscated name (h: a failure). */
object u_2 {
    @JvmStatic
    fun h(error: Throwable): Result<Any?> = Result.failure(error)
}
