/*
 * Checks the application's Kodein container. Each DAO must come from the same database that
 * getDatabase returns, the repository must be AppRepositoryImpl, long-lived services must be
 * singletons and view model factories must be providers. Scope is tested by resolving twice:
 * assertSame means one shared instance, assertNotSame means a new object per request. The
 * WorkoutEngine check also shows that a singleton is shared across bindings, not only across
 * repeated lookups.
 */
package goodtime.training.wod.timer

import custom.CustomWorkoutViewModelFactory
import engine.EngineResources
import engine.EngineState
import engine.WorkoutEngine
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.db.CustomWorkoutSkeletonDao
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.data.db.SessionDao
import goodtime.training.wod.timer.data.db.SessionSkeletonDao
import goodtime.training.wod.timer.data.db.WeeklyGoalDao
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import goodtime.training.wod.timer.ui.stats.StatisticsDetailsViewModelFactory
import goodtime.training.wod.timer.ui.stats.StatisticsViewModelFactory
import goodtime.training.wod.timer.ui.timer.TimerViewModelFactory
import home.HomeDetailsViewModelFactory
import home.HomeViewModelFactory
import log.LogViewModelFactory
import notifications.NotificationHelper
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionViewModelFactory

@RunWith(RobolectricTestRunner::class)
class GoodtimeApplicationTest {
    @After
    fun tearDown() {
        // Resets the shared database singleton only when a test opened one.
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun containerResolvesEveryBindingWithItsScope() {
        val app = RuntimeEnvironment.getApplication() as GoodtimeApplication
        val di = app.di.direct
        // The same-object checks pass only if the container's DAOs come from this very database
        // and each accessor returns one cached DAO.
        val db = GoodtimeDatabase.getDatabase(app)
        assertSame(db.sessionDao(), di.instance<SessionDao>())
        assertSame(db.sessionSkeletonDao(), di.instance<SessionSkeletonDao>())
        assertSame(db.customWorkoutSkeletonDao(), di.instance<CustomWorkoutSkeletonDao>())
        assertSame(db.weeklyGoalDao(), di.instance<WeeklyGoalDao>())
        // Checked as the concrete class because SessionEditDialog casts the repository to it.
        assertTrue(di.instance<AppRepository>() is AppRepositoryImpl)
        // Singletons: one instance each time.
        assertSame(di.instance<AppRepository>(), di.instance<AppRepository>())
        assertSame(di.instance<PreferenceHelper>(), di.instance<PreferenceHelper>())
        assertSame(di.instance<NotificationHelper>(), di.instance<NotificationHelper>())
        // The engine holds the very PreferenceHelper the container hands out, so both share one
        // state.
        assertSame(di.instance<PreferenceHelper>(), di.instance<WorkoutEngine>().preferenceHelper)
        assertSame(di.instance<EngineState>(), di.instance<EngineState>())
        assertSame(di.instance<EngineResources>(), di.instance<EngineResources>())
        assertSame(di.instance<BillingViewModel>(), di.instance<BillingViewModel>())
        // Providers: a new factory each time.
        assertNotSame(di.instance<HomeViewModelFactory>(), di.instance<HomeViewModelFactory>())
        assertNotSame(di.instance<HomeDetailsViewModelFactory>(), di.instance<HomeDetailsViewModelFactory>())
        assertNotSame(di.instance<SessionViewModelFactory>(), di.instance<SessionViewModelFactory>())
        assertNotSame(di.instance<CustomWorkoutViewModelFactory>(), di.instance<CustomWorkoutViewModelFactory>())
        assertNotSame(di.instance<LogViewModelFactory>(), di.instance<LogViewModelFactory>())
        assertNotSame(di.instance<StatisticsViewModelFactory>(), di.instance<StatisticsViewModelFactory>())
        assertNotSame(di.instance<StatisticsDetailsViewModelFactory>(), di.instance<StatisticsDetailsViewModelFactory>())
        assertNotSame(di.instance<TimerViewModelFactory>(), di.instance<TimerViewModelFactory>())
    }
}
