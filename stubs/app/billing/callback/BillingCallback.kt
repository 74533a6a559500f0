// Stand-in: a Play Billing result callback (the library is not served).
package app.billing.callback

interface BillingCallback {
    fun onResult(result: app.billing.BillingResult)
}
