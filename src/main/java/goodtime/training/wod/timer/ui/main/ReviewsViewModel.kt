/*
 * Keeps a single in-app review request per view model, so every screen that shares the view model
 * reuses that request instead of asking again.
 */
package goodtime.training.wod.timer.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import review.ReviewComponent

/** Holds the pending request for an in-app review, shared by the screens that offer one. */
class ReviewsViewModel(val reviewManager: ReviewComponent, val preferenceHelper: PreferenceHelper) : ViewModel() {
    /**
     * Null until the first requestReview. After that the same Deferred is returned, even once it
     * has completed. It is cancelled with viewModelScope when the view model is cleared.
     */
    var reviewFlow: Deferred<Any?>? = null

    /** Starts a request for a review flow unless one is already pending. */
    fun requestReview(): Deferred<Any?> =
        reviewFlow ?: viewModelScope.async { reviewManager.requestReviewFlow() }.also { reviewFlow = it }
}
