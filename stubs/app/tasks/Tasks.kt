// Stand-in: Play services' Task listeners and result (play-services-tasks internals that R8 merged
// into TaskRunnable): a listener entry with its lock, and the listener kinds it calls.
package app.tasks

class DeferredResult<T>(private val value: T?, private val error: Exception?) {
    fun failure(): Exception? = error
    fun result(): T? = value
}

class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField
    val lock = Any()
}

interface CompletionListener {
    fun onComplete(result: DeferredResult<*>)
}

interface ActionListener {
    fun onFailure(error: Exception?)
}

interface ViewActionListener {
    fun onSuccess(result: Any?)
}
