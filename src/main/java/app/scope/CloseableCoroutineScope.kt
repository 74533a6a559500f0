package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [CoroutineScope] implementation that is also [AutoCloseable],
 * so that when the closeable is closed, the coroutine scope is cancelled.
 *
 * @property coroutineContext The coroutine context of this scope
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    /**
     * Cancels the context's Job and its children; with no Job in the context, closing does
     * nothing.
     */
    override fun close() {
        coroutineContext.cancel(null)
    }
}
