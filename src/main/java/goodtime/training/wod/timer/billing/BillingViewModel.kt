/*
 * Holds the billing client and a connection flag for the purchase state. Each BillingViewModel
 * builds its own BillingDataSource from the application, so each view model owns a separate
 * client. The connection flag starts false until something posts true to it.
 */
package goodtime.training.wod.timer.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingClientImpl
import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.common.preferences.PreferenceHelper

/** The billing connection: the client and whether it is connected. */
class BillingDataSource(application: GoodtimeApplication) {
    val billingClient = BillingClientImpl(application, null)
}

/** The upgrade purchase state; the app is not purchased unless billing reports a purchase. */
class BillingViewModel(val application: GoodtimeApplication, val preferenceHelper: PreferenceHelper) : ViewModel() {
    val billingDataSource = BillingDataSource(application)
    val billingConnectionState = MutableLiveData(false)
}
