// Stand-in: lifecycle's ViewModel and ViewModelProvider.Factory under their obfuscated names; the
// factory's members are a (create by class), n (by class with extras) and m (by KClass with extras),
// each falling back as the real factory's defaults do.
package androidx.lifecycle

import kotlin.reflect.KClass

typealias k1_2 = ViewModel

interface m1_2 {
    fun a(modelClass: Class<*>): k1_2 =
        throw UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires CreationExtras.")

    fun n(modelClass: Class<*>, extras: f1.e_2): k1_2 = a(modelClass)

    fun m(kClass: KClass<*>, extras: f1.e_2): k1_2 = n(kClass.java, extras)
}
