/*
 * Callback through which typed input changes reach the session dialog.
 */
package v4

/** Told when one of the session dialog's typed values changes (its watcher index). */
interface SessionInputListener {
    fun onSessionInputChanged(index: Int)
}
