// Stand-in: Google Play Billing's client and result types (the library is not served). The client
// never reaches a billing service: every connection finishes as BILLING_UNAVAILABLE, and no purchase
// is ever reported.
package app.billing

import android.content.Context
import android.util.Log

class BillingResult(val responseCode: Int, val debugMessage: String)

object BillingResults {
    @JvmField val SERVICE_TIMEOUT = BillingResult(-3, "Timeout communicating with service.")
    @JvmField val BILLING_UNAVAILABLE = BillingResult(3, "Billing service unavailable on device.")
}

/** Receives the outcome of a connection attempt. */
interface BillingSetupListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BroadcastManager(@JvmField var listener: Any?)

class BillingClientImpl(val context: Context?, listener: Any?) {
    val broadcastManager = BroadcastManager(listener)
    lateinit var setupListener: BillingSetupListener

    /** Logs the result of one billing operation. */
    fun reportResult(type: Int, operation: Int, result: BillingResult) {
        Log.i("BillingClient", "operation $operation ($type): ${result.responseCode} ${result.debugMessage}")
    }

    fun startConnection(listener: BillingSetupListener) {
        setupListener = listener
        // Replies at once, on the calling thread, with BILLING_UNAVAILABLE, unlike Play Billing's
        // client, which first tries to bind the billing service.
        listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE)
    }
}
