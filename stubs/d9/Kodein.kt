// Stand-in: Kodein's binding key, definition and no-tag marker under their obfuscated names.
package d9

typealias dl = org.kodein.di.DI.Key<*, *, *>

class xl(val binding: Any?)

object cl0 {
    @JvmField
    val a: Any = Any()
}
