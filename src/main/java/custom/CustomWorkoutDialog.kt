package custom

import androidx.fragment.app.DialogFragment
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/** Lists the saved custom workouts for [listener]. */
class CustomWorkoutDialog : DialogFragment(), DIAware {
    override val di: DI by closestDI()
    val repository: AppRepository by instance()
    lateinit var listener: CustomWorkoutFragment
}
