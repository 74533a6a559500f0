// Stand-in: the profile installer's diagnostics callback under its obfuscated name (f: a diagnostic,
// k: a result code with its data).
package b9

interface i {
    fun f()
    fun k(resultCode: Int, diagnostic: Any?)
}
