/*
 * Creates a CustomWorkoutViewModel whatever modelClass asks for, so the unchecked cast holds only
 * when that class is requested.
 */
package custom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutViewModel

/** Bound in the container for the custom-workout screen. */
class CustomWorkoutViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomWorkoutViewModel() as T
}
