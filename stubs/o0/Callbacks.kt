// Stand-in: library callback and insets types under their obfuscated names: p a single-value
// callback (i), t1_2 window insets (a: the system-bar part, d: its size).
package o0

interface p {
    fun i(t: Any?)
}

class SystemInsets(val consumed: Boolean) {
    fun m() = consumed
}

class t1_2(@JvmField val a: SystemInsets, private val size: Int) {
    fun d() = size
}

/** A completion observer (onComplete / onError). */
interface Observer {
    fun onComplete(value: Any?)
    fun onError(e: java.lang.Exception)
}

/** The profile installer's result receiver. */
interface ResultReceiver {
    fun onResult(resultCode: Int, data: Any?)
}

class WindowInsets(val insets: android.view.WindowInsets?)

/** An emoji2 metadata table. */
class c0_2(buffer: Any?, position: Int) : z0.b_2(buffer, position)
