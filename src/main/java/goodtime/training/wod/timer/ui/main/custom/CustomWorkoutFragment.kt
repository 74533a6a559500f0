package goodtime.training.wod.timer.ui.main.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.SessionSkeleton
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import ui.workout.dialog.SessionEditListener

/** The workout being built: its sessions and, once saved or loaded, its name. */
class CustomWorkoutViewModel : ViewModel() {
    val skeletons = ArrayList<SessionSkeleton>()
    val items: List<SessionSkeleton> get() = skeletons
    var name: String? = null
    var changed = false

    fun currentWorkoutName() = name
}

/** The custom-workout screen. */
class CustomWorkoutFragment : Fragment(), DIAware, SessionEditListener {
    override val di: DI by closestDI()
    private val preferences: PreferenceHelper by instance()
    val viewModel by lazy { ViewModelProvider(this)[CustomWorkoutViewModel::class.java] }

    fun preferenceHelper() = preferences

    /** Starts an empty, unnamed workout. */
    fun resetWorkout(discardChanges: Boolean) {
        viewModel.skeletons.clear()
        viewModel.name = null
        viewModel.changed = !discardChanges && viewModel.changed
    }
}
