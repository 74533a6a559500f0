// Stand-in: activity's ActivityResultCallback under its obfuscated name (c: the result arrives).
package b

interface u_2 {
    fun c(result: Any?)
}
