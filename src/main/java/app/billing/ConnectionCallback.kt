/*
 * Feeds billing setup callbacks into a Boolean LiveData through postValue, which any thread may
 * call.
 */
package app.billing

/** Reports a connection outcome into [connectionState]: connected only on a successful setup. */
class ConnectionCallback(
    val dataSource: Any?,
    val kind: Int,
    val connectionState: androidx.lifecycle.MutableLiveData<Boolean>,
) : BillingSetupListener {
    /**
     * Only response code 0 counts as success.
     */
    override fun onBillingSetupFinished(result: BillingResult) = connectionState.postValue(result.responseCode == 0)

    override fun onBillingServiceDisconnected() = connectionState.postValue(false)
}
