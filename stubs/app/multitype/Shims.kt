// Stand-in: members that R8 left under obfuscated names on library types that MultiTypeHolder's dead
// kinds read: the wrapped mode of appcompat's action-mode wrapper (private) and Kodein's type display.
package app.multitype

import androidx.appcompat.view.SupportActionModeWrapper
import org.kodein.type.TypeToken

internal val SupportActionModeWrapper.b: Any?
    get() = SupportActionModeWrapper::class.java.getDeclaredField("mWrappedObject").let {
        it.isAccessible = true
        it.get(this)
    }

internal fun TypeToken<*>.h(): String = simpleDispString()
