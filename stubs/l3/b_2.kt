// Stand-in: a library provider interface under its obfuscated name.
package l3

interface b_2 {
    fun get(): Any
}
