// Stand-in: androidx.core's Consumer under the name TaskRunnable kind 5 calls.
package app.util.function

interface ValueConsumer {
    fun accept(value: Any?)
}
