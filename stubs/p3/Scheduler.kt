// Stand-in: data-transport's scheduler configuration under its obfuscated names (the library is not
// served): c_2 one priority's delta, maximum delay and flags, d_2 the flags, b_2 the whole set.
package p3

class c_2(val delta: Long, val maxAllowedDelay: Long, val flags: Set<d_2>)

enum class d_2 { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }

class b_2(val clock: Any, val values: Map<g3.c_2, c_2>)
