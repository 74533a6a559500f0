// Stand-in: Google Play services API-client and sign-in internals (not served) that dead merged
// branches read; nothing in the app connects to these services.
package app.gms.status

open class Event(@JvmField val code: Int, @JvmField val resolution: Any?, @JvmField val message: String?) {
    override fun toString() = "Event(code=$code, message=$message)"
}
