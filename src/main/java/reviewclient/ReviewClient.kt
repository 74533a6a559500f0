/*
 * Wraps Play's ReviewManager for coroutines. requestReviewFlow suspends until the Play task
 * completes and yields its ReviewInfo, or null when the task fails. launchReviewFlow passes
 * straight through. Cancelling the waiting coroutine does not cancel the Play task, and the later
 * resume is then ignored.
 */
package reviewclient

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The Play in-app review service. */
class ReviewClient(context: Context) {
    /**
     * Created from the context given to the constructor.
     */
    var manager: ReviewManager = ReviewManagerFactory.create(context)

    /** A review flow to launch, or null when the service offers none. */
    suspend fun requestReviewFlow(): ReviewInfo? = suspendCancellableCoroutine { continuation ->
        manager.requestReviewFlow().addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }

    /** Shows the in-app review flow that [reviewInfo] was handed out for. */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) = manager.launchReviewFlow(activity, reviewInfo)
}
