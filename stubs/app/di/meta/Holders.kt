// Stand-in: library holders that R8 merged: a callback holder, and one holder for a queue of pending
// event posts, a payload and a context spec with its function.
package app.di.meta

class CallbackHolder(@JvmField var callback: Any?)

class InvocationHolder(@JvmField val spec: Any?, @JvmField val kind: Int, @JvmField val function: Any?) {
    constructor(kind: Int) : this(null, kind, null)

    private val queue = ArrayDeque<Any>()

    @JvmField
    var payload: Any? = null

    fun poll(): Any? = synchronized(queue) { queue.removeFirstOrNull() }

    companion object {
        @JvmField
        val defaultValue: Any? = null
    }
}
