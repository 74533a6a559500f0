// Stand-in: lifecycle's new-instance view-model creation under its obfuscated name.
package m2

import androidx.lifecycle.ViewModel

object a_2 {
    /**
     * Reflection errors escape unwrapped here; lifecycle wraps them in a RuntimeException.
     */
    @JvmStatic
    fun h(modelClass: Class<*>): ViewModel = modelClass.getDeclaredConstructor().newInstance() as ViewModel
}
