/*
 * Base fragment for review screens. In onAttach it builds a ReviewComponent over a ReviewClient.
 * In onCreate it combines that with the injected PreferenceHelper into a factory, which supplies a
 * ReviewsViewModel through the activity's ViewModelStore. Once the view exists it launches
 * ReviewsLoadBlock. onAttach must run before onCreate because the factory reads reviewManager.
 * Subclasses supply reload and getReviewItems, and updateReviewVisibility tracks isReviewVisible
 * and posts an EventBus event on each change.
 */
package app.ui

import app.multitype.MultiTypeHolder
import org.greenrobot.eventbus.EventBus
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.Instance
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.kodein.di.android.x.closestDI
import events.ReviewVisibilityEvent
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.ui.main.ReviewsViewModel
import org.kodein.type.generic
import review.ReviewComponent
import reviewclient.ReviewClient

abstract class BaseReviewFragment : Fragment(), DIAware, ReviewPageContract {
    final override val di: DI by closestDI()

    lateinit var reviewManager: ReviewComponent

    lateinit var reviewsViewModel: ReviewsViewModel
    private val preferenceHelper: PreferenceHelper by Instance(generic<PreferenceHelper>())

    var isReviewVisible: Boolean = true

    abstract fun reload()

    abstract fun getReviewItems(): List<*>

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the application context and falls back to the given one only when that is null.
        val appContext = context.applicationContext ?: context
        reviewManager = ReviewComponent(ReviewClient(appContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        val factory = ReviewComponent(
            reviewManager,
            preferenceHelper
        )
        val provider = MultiTypeHolder(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )
        val modelClass = ReviewsViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key depends only on the model's class name, so every subclass asks the activity's
        // store for the same entry.
        reviewsViewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
        ) as ReviewsViewModel
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated(ReviewsLoadBlock(this, null, 2))
    }

    /**
     * Updates the visibility flag and posts an event only when it actually changes.
     */
    fun updateReviewVisibility(state: Int) {
        val visible = isReviewVisible
        // Returns when the flag already matches the state. Visible with state 3 exits here, while
        // visible with state 0 sets the flag to false and posts exactly once.
        if (visible && state != 0 || !visible && state == 0) return
        isReviewVisible = state != 0
        EventBus.getDefault().post(ReviewVisibilityEvent(isReviewVisible))
    }
}
