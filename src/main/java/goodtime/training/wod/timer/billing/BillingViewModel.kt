package goodtime.training.wod.timer.billing

import androidx.lifecycle.ViewModel
import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.common.preferences.PreferenceHelper

/** The upgrade purchase state; the app is not purchased unless billing reports a purchase. */
class BillingViewModel(val application: GoodtimeApplication, val preferenceHelper: PreferenceHelper) : ViewModel()
