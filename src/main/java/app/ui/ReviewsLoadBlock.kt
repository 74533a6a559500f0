/*
 * Coroutine body that ties a review request to the visibility of a fragment's review prompt.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the review request of [fragment], shows the prompt when a review flow is available
 * (state 1) and hides it otherwise (state 0), then reloads the screen's items.
 */
class ReviewsLoadBlock(val fragment: BaseReviewFragment, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the request completes; if await throws, neither the visibility update nor
        // the reload runs.
        val reviewInfo = fragment.reviewsViewModel.requestReview().await()
        fragment.updateReviewVisibility(if (reviewInfo != null) 1 else 0)
        fragment.reload()
    }
}
