// Stand-in: a Kodein type-token function under an obfuscated name: v_2.b the erased token of a value.
package org.kodein.type

object v_2 {
    @JvmStatic
    fun b(value: Any): k_2<*> = GenericTokens.of(erasedOf(value))
}
