// Stand-in: Play Billing's purchases-query listener (the library is not served).
package app.billing.query

interface PurchaseListener {
    fun onPurchasesResult(result: app.billing.BillingResult, purchases: Any?)
}
