// Stand-in: lifecycle's ViewModelProvider.Factory under its obfuscated name; the
// factory's members are a (create by class), n (by class with extras) and m (by KClass with extras),
// each falling back as the real factory's defaults do.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

interface m1_2 {
    fun a(modelClass: Class<*>): ViewModel =
        throw UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires CreationExtras.")

    fun n(modelClass: Class<*>, extras: MutableCreationExtras): ViewModel = a(modelClass)

    fun m(kClass: KClass<*>, extras: MutableCreationExtras): ViewModel = n(kClass.java, extras)
}
