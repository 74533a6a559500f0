// Stand-in: a library logger interface
// (b: log a message, h: log a message with a throwable).
package f1

import java.util.logging.Level

interface b_2 {
    fun b(level: Level, message: String)
    fun h(level: Level, message: String, throwable: Throwable)
}

/** A view-model initializer: the class it creates (a) and how (b.c with the extras). */
class f_2(@JvmField val a: Any?, @JvmField val b: Initializer)

interface Initializer {
    fun c(extras: Any?): Any?
}
