// Stand-in: kotlinx.coroutines' builders under an obfuscated name: b0_2 (u: run blocking in a context, d: coroutineScope, m: launch).
package n8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object b0_2 {
    fun u(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? = runBlocking(context) { block(this) }

    suspend fun d(block: suspend (CoroutineScope) -> Any?): Any? = coroutineScope { block(this) }

    fun m(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }
}
