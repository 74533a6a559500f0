// Stand-in: Kodein's binding definition and no-tag marker under their obfuscated names.
package d9

class xl(val binding: Any?)

object cl0 {
    @JvmField
    val a: Any = Any()
}
