// Stand-in: Play Billing's internal logger and empty result holders (the library is not served):
// z_2.h logs a warning, z_2.i an error with its throwable; u_2.h and y_2.k are empty values.
package com.google.android.gms.internal.play_billing

import android.util.Log

object z_2 {
    @JvmStatic
    fun h(tag: String, message: String) = Log.w(tag, message)

    @JvmStatic
    fun i(tag: String, message: String, throwable: Throwable) = Log.e(tag, message, throwable)
}

object u_2 {
    @JvmField
    val h: Any = emptyMap<Any, Any>()
}

object y_2 {
    @JvmField
    val k: List<Any> = emptyList()
}

/** Argument checks (g: require a condition). */
object y1_2 {
    @JvmStatic
    fun g(message: String, condition: Boolean) = require(condition) { message }
}
