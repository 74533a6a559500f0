// Stand-in: Google Play services API-client and sign-in internals (not served) that dead merged
// branches read; nothing in the app connects to these services.
package app.gms.common

import android.os.IBinder
import app.gms.api.ApiBroker

interface ScopedClient : ApiBroker {
    val scopes: Set<*>
}

interface AccountAccessor

class AccountAccessorProxy(val binder: IBinder) : AccountAccessor

object AccountAccessorStub {
    @JvmField
    val code = 1
}

abstract class BaseClient : ApiBroker {
    abstract fun getRemoteService(accessor: AccountAccessor?, scopes: Set<*>)
    abstract fun disconnect(reason: String)
    fun disconnect() = disconnect("")
}

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
