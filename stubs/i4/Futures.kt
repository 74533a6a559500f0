// Stand-in: concurrent-futures' AbstractResolvableFuture internals under their obfuscated names:
// b_2 the future (e0 completes it), p.k the null value, p.n.J the compare-and-set of its value, g_2 a
// failure.
package i4

import java.util.concurrent.CompletableFuture

class b_2 : CompletableFuture<Any?>() {
    @Volatile
    var value: Any? = null

    companion object {
        @JvmStatic
        fun e0(future: b_2) {
            // get() then returns p.k or a g_2 as it is; the library future gives null for its null
            // marker and throws for a failure.
            future.complete(future.value)
        }
    }
}

class g_2(val failure: Throwable)

object p {
    @JvmField val k = Any()
    @JvmField val n = ValueUpdater()

    class ValueUpdater {
        fun J(future: b_2, expect: Any?, update: Any?): Boolean = synchronized(future) {
            if (future.value !== expect) return false
            future.value = update
            true
        }
    }
}
