/*
 * Builds a new view-model factory on each call, picked by kind. The statistics and timer factories
 * take their dependencies from the DI context passed in as the receiver.
 */
package app.binding

import custom.CustomWorkoutViewModelFactory
import goodtime.training.wod.timer.ui.stats.StatisticsDetailsViewModelFactory
import goodtime.training.wod.timer.ui.stats.StatisticsViewModelFactory
import goodtime.training.wod.timer.ui.timer.TimerViewModelFactory
import log.LogViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import session.SessionViewModelFactory

/** Creators of the view-model factory bindings, chosen by [kind]; the receiver is the DI context. */
class ProviderCreators(val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        // The receiver must be a NoArgBindingDI; the cast throws otherwise.
        val di = receiver as NoArgBindingDI<*>
        return when (kind) {
            0 -> SessionViewModelFactory()
            1 -> CustomWorkoutViewModelFactory()
            2 -> LogViewModelFactory()
            3 -> StatisticsViewModelFactory(di.instance())
            4 -> StatisticsDetailsViewModelFactory()
            else -> TimerViewModelFactory(di.instance(), di.instance(), di.instance())
        }
    }
}
