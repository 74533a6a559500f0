// Stand-in: a Kotlin string helper under its obfuscated name (V: the path without a trailing separator).
package l8

object r_2 {
    @JvmStatic
    fun V(path: String): String = path.trimEnd('/')
}
