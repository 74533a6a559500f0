/*
 * Wraps a suspend block as a function object whose behaviour depends on which constructor built
 * it. The mutex constructor runs the block in a child scope while the lock is held. The database
 * constructor runs the block on a blocking thread with an extra context and passes its result to a
 * waiting continuation. Either way, invoke itself returns Unit.
 */
package androidx.lifecycle

import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * Mode 0 runs the block in a new scope while holding the mutex.
 * Mode 1 runs the block in a transaction context of the database and
 * resumes the waiting continuation with its result.
 */
class v0_2 private constructor(
    val g: Int,
    val j: Any?,
    val k: Any?,
    val l: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Sets mode 1 and stores the database in j, the continuation in k and the block in l.
     */
    constructor(database: RoomDatabase, continuation: Continuation<Any?>, block: v_2) : this(1, database, continuation, block)

    /**
     * Sets mode 0, leaves j null, and stores the mutex in k and the block in l.
     */
    constructor(mutex: Mutex, block: suspend (CoroutineScope) -> Any?) : this(0, null, mutex, block)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (g == 0) {
            val mutex = k as Mutex
            mutex.lock()
            try {
                // coroutineScope waits for every child the block launches, so the mutex stays held
                // until they all finish.
                coroutineScope { v_2(l as Function<*>, 1)(this) }
            } finally {
                // Runs in finally so the lock is released even if the block throws or is
                // cancelled.
                mutex.unlock(null)
            }
            return Unit
        }
        // The !! throws if the caller's context has no interceptor.
        val element = scope.coroutineContext[kotlin.coroutines.ContinuationInterceptor]!!
        val transaction = j as RoomDatabase
        val wrapped = s1.c0_2(element)
        val context = element + wrapped
        val threadLocal = transaction.suspendingTransactionContext
        // While the blocking coroutine runs on a thread, the database's thread-local holds the
        // combined context.
        val combined = context + threadLocal.asContextElement(context)
        val continuation = k as Continuation<Any?>
        // runBlocking holds the current thread until the block completes; if the block throws, the
        // exception leaves invoke and the continuation is never resumed.
        continuation.resumeWith(Result.success(runBlocking(combined) { (l as v_2)(this) }))
        return Unit
    }
}
