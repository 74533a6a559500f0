/*
 * Reacts to lifecycle events: the start event launches the mutex-guarded block, the stop event
 * cancels it, and destroy resumes the waiting continuation.
 */
package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class w0_2(
    val g: Lifecycle.Event,
    val h: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val i: CoroutineScope,
    val j: Lifecycle.Event,
    val k: Continuation<Any?>,
    val l: Mutex,
    val m: suspend (CoroutineScope) -> Any?
) : a0_2 {

    override fun a(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == g) {
            val coroutine = v0_2(l, m)
            // Stores the Job in the shared ref so a later stop event can cancel it.
            h.element = i.launch { coroutine(this) }
            return
        }
        if (event == j) {
            val job = h.element as Job?
            job?.cancel(null)
            h.element = null
        }
        // Checked after the stop event, so if both events are ON_DESTROY the job is cancelled
        // before resuming.
        if (event == Lifecycle.Event.ON_DESTROY) {
            k.resumeWith(Result.success(Unit))
        }
    }
}
