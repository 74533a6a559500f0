// Stand-in: library callback types that R8 merged into app.handlers.MultiTypeHandler, under the
// obfuscated names it implements and reads; members are the ones it overrides or touches.
package x3

class EventQueue {
    private val events = ArrayDeque<Any>()

    fun enqueue(event: Any) = events.addLast(event)
}
