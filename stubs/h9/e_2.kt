// Stand-in: Kodein's container override mode (internal) under its obfuscated name; a() is whether a
// binding must override (null: either way).
package h9

enum class e_2(private val must: Boolean?) {
    ALLOW_SILENT(null), ALLOW_EXPLICIT(null), FORBID(false);

    fun a(): Boolean? = must
}
