/*
 * Plays two roles depending on the constructor. Built from a ReviewClient, it forwards the review
 * calls to that client. Built from another ReviewComponent and a PreferenceHelper, it is the
 * factory for ReviewsViewModel. The private constructor leaves the other role's fields null, so
 * calling a method of the wrong role throws NullPointerException at !!.
 */
package review

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.android.play.core.review.ReviewInfo
import androidx.lifecycle.ViewModelProvider
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.ui.main.ReviewsViewModel
import reviewclient.ReviewClient

/**
 * The review manager over [client], or the factory of the ReviewsViewModel that uses
 * [reviewManager] and [preferenceHelper].
 */
class ReviewComponent private constructor(
    val client: ReviewClient?,
    private val reviewManager: ReviewComponent?,
    private val preferenceHelper: PreferenceHelper?,
) : ViewModelProvider.Factory {
    constructor(client: ReviewClient) : this(client, null, null)

    constructor(reviewManager: ReviewComponent, preferenceHelper: PreferenceHelper) : this(null, reviewManager, preferenceHelper)

    /**
     * Typed Any?, though the client yields ReviewInfo?, so callers must cast.
     */
    suspend fun requestReviewFlow(): Any? = client!!.requestReviewFlow()

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) = client!!.launchReviewFlow(activity, reviewInfo)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReviewsViewModel(reviewManager!!, preferenceHelper!!) as T
}
