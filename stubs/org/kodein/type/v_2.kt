// Stand-in: Kodein type-token functions under obfuscated names: c_2 the generic type token, v_2.d a
// token of a Type and v_2.b the erased token of a value.
package org.kodein.type

import java.lang.reflect.Type

fun <T : Any> c_2(token: JVMTypeToken<T>, type: Class<T>): TypeToken<T> = GenericTokens.generic(token, type)

object v_2 {
    @JvmStatic
    fun d(type: Type): TypeToken<*> = typeToken(type)

    @JvmStatic
    fun b(value: Any): k_2<*> = GenericTokens.of(erasedOf(value))
}
