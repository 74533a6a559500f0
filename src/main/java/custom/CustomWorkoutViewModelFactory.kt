package custom

import androidx.lifecycle.ViewModelProvider

/** Bound in the container for the custom-workout screen. */
class CustomWorkoutViewModelFactory : ViewModelProvider.Factory
