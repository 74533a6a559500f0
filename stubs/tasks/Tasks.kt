// Stand-in: library coroutine blocks that the merged lifecycle task q0_2 runs: StateBlock is the
// body of a lifecycle-state-bound launch, IoCall (kind 3) calls its target on the IO dispatcher.
package tasks

import kotlinx.coroutines.CoroutineScope

interface StateBlock : suspend (CoroutineScope) -> Any?

class IoCall(val target: Any?, val argument: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (target as () -> Any?)()
}
