// Stand-in: kotlinx.coroutines' exception handler entry point under the name TaskRunnable uses.
package app.executor.core

object Logger {
    @JvmStatic
    fun handleException(context: Any, exception: Throwable) {
        // The context's CoroutineExceptionHandler is ignored here, unlike kotlinx.coroutines.
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
    }
}
