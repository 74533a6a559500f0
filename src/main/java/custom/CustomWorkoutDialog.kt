/*
 * Single-choice dialog over the custom workouts that its parent fragment holds when the dialog is
 * created. Load hands the chosen skeleton to that fragment, and Delete launches v_2 with the
 * workout's name in the fragment's scope. Cancel only dismisses.
 */
package custom

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.v_2
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/** Lists the saved custom workouts: one can be loaded into [listener] or deleted. */
class CustomWorkoutDialog : DialogFragment(), DIAware {
    override val di: DI by closestDI()
    val repository: AppRepository by instance()
    lateinit var listener: CustomWorkoutFragment
    var workouts: List<CustomWorkoutSkeleton> = emptyList()
    var chosen = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must be shown as a child of CustomWorkoutFragment; the cast throws otherwise.
        listener = requireParentFragment() as CustomWorkoutFragment
        // Takes a snapshot, so later changes to savedWorkouts don't update the open list.
        workouts = listener.savedWorkouts.value ?: emptyList()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.custom_workouts)
            .setSingleChoiceItems(workouts.map { it.name }.toTypedArray(), -1) { _, which -> chosen = which }
            .setPositiveButton(R.string.load) { _, _ -> workouts.getOrNull(chosen)?.let { listener.load(it) } }
            .setNeutralButton(R.string.delete) { _, _ ->
                workouts.getOrNull(chosen)?.let { workout ->
                    listener.lifecycleScope.launch { v_2(this@CustomWorkoutDialog, workout.name, 3).invoke(this) }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
