/*
 * Unchecked exception with the standard RuntimeException constructors, plus one that appends a
 * Parcel's current data position and total size to the message.
 */
package app.exception

import android.os.Parcel

open class ParcelException : RuntimeException {

    constructor(message: String, kind: Int) : super(message)

    constructor(message: String?, parcel: Parcel) : super("$message Parcel: pos=${parcel.dataPosition()} size=${parcel.dataSize()}")

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
