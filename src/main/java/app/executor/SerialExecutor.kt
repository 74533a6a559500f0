package app.executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executor that runs the submitted tasks one at a time, in submission order,
 * on a backing executor.
 */
class SerialExecutor : Executor {
    // Currently running runnable
    @JvmField
    var active: Runnable? = null

    // Selects how queued tasks are wrapped
    @JvmField
    val mode: Int

    // Object to use for synchronization
    @JvmField
    val lock: Any

    // Queue of tasks yet to be run
    @JvmField
    val tasks: ArrayDeque<Runnable>

    // Backing executor
    @JvmField
    val delegate: Executor

    /**
     * Construct a new [SerialExecutor] that executes on the given [TaskExecutor].
     */
    constructor(delegate: TaskExecutor) {
        // Mode 0 passes a null runnable on to be wrapped; mode 1 rejects null before queueing.
        mode = 0
        lock = Any()
        tasks = ArrayDeque()
        this.delegate = delegate
    }

    /**
     * Construct a new [SerialExecutor] that executes on the given [Executor].
     */
    constructor(delegate: Executor) {
        mode = 1
        this.delegate = delegate
        tasks = ArrayDeque()
        lock = Any()
    }

    override fun execute(runnable: Runnable?) {
        when (mode) {
            // Enqueueing and the idle check hold the same lock as scheduleNext, so two callers
            // cannot both start a task.
            0 -> synchronized(lock) {
                // Add the task to the end of the queue
                tasks.add(androidx.lifecycle.i(this, 4, runnable))
                // If nothing is running, start the next task
                if (active == null) {
                    scheduleNext()
                }
            }
            else -> {
                // Throws NullPointerException on a null runnable, before the lock is taken.
                val command = runnable!!
                synchronized(lock) {
                    // Add the task to the end of the queue
                    tasks.offer(androidx.lifecycle.i(command, this))
                    // If nothing is running, start the next task
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
        }
    }

    /**
     * An empty queue makes poll return null, which marks the executor idle so the next execute
     * starts work again.
     */
    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            // The delegate receives the task while the lock is still held.
            active?.also(delegate::execute)
        }
    }
}
