// Stand-in: a serial executor's task wrapper under its obfuscated name: runs the task, then lets the
// executor start the next one.
package androidx.lifecycle

import app.executor.SerialExecutor

class i(private val task: Runnable?, private val executor: SerialExecutor) : Runnable {
    constructor(executor: SerialExecutor, kind: Int, task: Runnable?) : this(task, executor)

    override fun run() {
        try {
            task?.run()
        } finally {
            executor.scheduleNext()
        }
    }
}
