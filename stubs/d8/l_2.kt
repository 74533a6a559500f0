// Stand-in: a transaction body under its obfuscated name (c: run it), called by v_2 mode 6.
package d8

interface l_2 {
    fun c(): Any?
}
