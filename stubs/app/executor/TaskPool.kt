// Stand-in: kotlinx.coroutines' limited-parallelism dispatcher (internal) under the names that
// TaskRunnable kind 17 uses: it queues tasks and runs them on [dispatcher].
package app.executor

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

interface TaskExecutor : java.util.concurrent.Executor

class TaskPool(val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    private val tasks = ConcurrentLinkedQueue<Runnable>()

    fun nextTask(): Runnable? = tasks.poll()

    /**
     * Each task goes straight to dispatcher with no cap on how many run at once, unlike
     * kotlinx.coroutines' limited-parallelism dispatcher.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        tasks.add(block)
        nextTask()?.let { dispatcher.dispatch(this, it) }
    }
}
