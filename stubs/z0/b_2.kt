// Stand-in: emoji2's flatbuffer metadata tables under their obfuscated names: a(field) gives a
// field's offset, g the table position and j its buffer.
package z0

import java.nio.ByteBuffer

open class b_2(@JvmField val j: Any?, @JvmField val g: Int) {
    fun a(field: Int): Int {
        val buffer = j as ByteBuffer
        val vtable = g - buffer.getInt(g)
        return if (field < buffer.getShort(vtable).toInt()) buffer.getShort(vtable + field).toInt() else 0
    }
}
