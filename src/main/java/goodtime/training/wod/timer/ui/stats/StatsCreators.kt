/*
 * Builds container instances by kind: 26 makes the repository from four instances looked up in the
 * binding's DI, 27 an EngineState, 28 the home view model factory, and any other kind the home
 * details factory.
 */
package goodtime.training.wod.timer.ui.stats

import engine.EngineState
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import home.HomeDetailsViewModelFactory
import home.HomeViewModelFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/** Creators of container bindings, chosen by [kind]; the receiver is the binding's DI context. */
class StatsCreators(val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        // The cast throws unless the receiver is a NoArgBindingDI.
        val di = receiver as NoArgBindingDI<*>
        return when (kind) {
            26 -> AppRepositoryImpl(di.instance(), di.instance(), di.instance(), di.instance())
            27 -> EngineState()
            28 -> HomeViewModelFactory()
            else -> HomeDetailsViewModelFactory()
        }
    }
}
