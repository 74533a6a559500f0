// Stand-in: Play Billing's purchases-updated and product-details listeners (the library is not served).
package app.store

interface BillingListener {
    fun onPurchasesUpdated(result: app.billing.BillingResult, purchases: Any?)
    fun onDetailsResult(result: app.billing.BillingResult, details: Any?)
}
