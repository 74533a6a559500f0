// Stand-in: Kodein's Instance delegate under its obfuscated name (c: the instance of a type token).
package a

import org.kodein.di.DIAware
import org.kodein.di.Instance
import org.kodein.type.TypeToken

object a_2 {
    fun <T : Any> c(aware: DIAware, type: TypeToken<T>) = aware.Instance(type)
}
