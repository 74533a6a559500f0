// Stand-in: one obfuscated name that R8 gave to several unrelated holders: the statistics list's view
// binding (kind 3: root g, empty state h, list j), the billing client provider (kind 14), a provider
// (get) and a solver cache (j: its entries). It keeps the four values it is built with.
package com.google.android.gms.internal.play_billing

class n_2(@JvmField val g: Any?, @JvmField val h: Any?, @JvmField val kind: Int, @JvmField var j: Any?) {
    /** The provided value: the held one, or this holder when it holds none. */
    fun get(): Any = j ?: this
}
