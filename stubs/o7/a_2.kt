// Stand-in: a javax Provider under its obfuscated name.
package o7

interface a_2<T> {
    fun get(): T
}
