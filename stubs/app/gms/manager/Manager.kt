// Stand-in: Google Play services API-client and sign-in internals (not served) that dead merged
// branches read; nothing in the app connects to these services.
package app.gms.manager

import app.gms.common.AccountAccessor
import app.gms.status.Event

class ApiTarget

interface ApiConnection {
    fun handleFailure(event: Event, error: Exception?)
}

class ApiClientManager {
    val connections = HashMap<ApiTarget, ApiConnection>()
}

/** One pending connection of an API client, with what sign-in resolved for it. */
open class ApiCallbacks(val manager: Any?, val client: Any?, val apiTarget: Any?) {
    var connected = false
    var accessor: AccountAccessor? = null
    var scopes: Set<*>? = null

    open fun reportFailure(event: Event) {}
}

class SignInCoordinator(val callbacks: ApiCallbacks, val client: Any?, val scopes: Set<*>?)
