/*
 * Gives the timer screen the workout engine, preference helper and do-not-disturb handling through
 * one view model built by its factory. Skip and toggle pass straight to the engine.
 */
package goodtime.training.wod.timer.ui.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import engine.EngineResources
import engine.WorkoutEngine
import goodtime.training.wod.timer.common.preferences.PreferenceHelper

class TimerViewModel(
    val workoutManager: WorkoutEngine,
    val preferenceHelper: PreferenceHelper,
    val dndHandler: EngineResources,
) : ViewModel() {
    fun forceSkip() = workoutManager.forceSkip()

    fun toggleTimer() = workoutManager.toggleTimer()

    /** Counts one more round of the current session. */
    fun updateCounter() {
        // Adds one to the count at the current session index and publishes it: a count of 3 at
        // index 1 becomes 4, and currentRound is set to 4.
        val index = workoutManager.getCurrentSessionIdx()
        workoutManager.roundCounts[index] = workoutManager.roundCounts[index] + 1
        workoutManager.currentRound.value = workoutManager.roundCounts[index]
    }
}

class TimerViewModelFactory(
    private val workoutManager: WorkoutEngine,
    private val preferenceHelper: PreferenceHelper,
    private val dndHandler: EngineResources,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TimerViewModel(workoutManager, preferenceHelper, dndHandler) as T
}
