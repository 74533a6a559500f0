// Stand-in: lifecycle's internals under the obfuscated names of the merged tasks in this
// package: a0_2 an event observer (a: on an event),
// x_2 a lifecycle-bound scope, p0_2 the pausing dispatcher, u_2 its controller (a: finish), x0_2
// the body that repeatOnLifecycle runs, plus the Room members that v_2's last mode reads.
package androidx.lifecycle

import androidx.room.RoomDatabase
import androidx.room.Transactor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

interface a0_2 {
    fun a(source: LifecycleOwner, event: Lifecycle.Event)
}

class x_2(@JvmField val g: Lifecycle)

class p0_2 : CoroutineDispatcher() {
    @JvmField
    val i_2 = Any()

    /**
     * Hands every block straight to the main dispatcher, so nothing is held while the lifecycle is
     * paused, unlike lifecycle's pausing dispatcher, which queues blocks until the lifecycle is
     * active again.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.dispatch(context, block)
}

class u_2(val lifecycle: Lifecycle, val queue: Any, val job: Job) {
    fun a() = job.cancel()
}

class x0_2(
    val lifecycle: Lifecycle,
    val scope: CoroutineScope,
    val block: suspend CoroutineScope.() -> Unit,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(scope)
}

internal fun RoomDatabase.l(): Boolean = isOpen

internal fun RoomDatabase.m(): Boolean = inTransaction()

internal suspend fun <R> RoomDatabase.p(readOnly: Boolean, block: suspend (Transactor) -> R): R =
    useConnection(readOnly, block)
