// Stand-in: kotlinx.coroutines' Flow and FlowCollector under their obfuscated names (a: collect).
package q8

interface o_2

interface a_2 {
    suspend fun a(collector: o_2)
}

/** A versions array that is swapped atomically (Room's observed table versions). */
class TableIdHolder(initial: IntArray) {
    private val ref = java.util.concurrent.atomic.AtomicReference<Any?>(initial)

    fun current(): Any? = ref.get()

    fun compareAndSet(expect: Any?, update: Any?) = ref.compareAndSet(expect, update)
}

object ArrayHelper {
    @JvmStatic
    fun create(initial: IntArray) = TableIdHolder(initial)
}
