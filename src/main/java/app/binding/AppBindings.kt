/*
 * Builds the app's Kodein dependency graph with one function object whose integer id picks what it
 * does. Id 0 receives the DI.MainBuilder and registers every binding. Each binding gets a creator:
 * either another AppBindings with a different id, or a StatsCreators or ProviderCreators object.
 * When Kodein runs a creator, invoke receives the binding context as its argument. Ids 1 and 7 use
 * that context to fetch their dependencies from the same container. The remaining ids build their
 * object from the application alone.
 */
package app.binding

import android.content.Context

import custom.CustomWorkoutViewModelFactory
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import engine.EngineResources
import engine.EngineState
import engine.WorkoutEngine
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import goodtime.training.wod.timer.ui.timer.TimerViewModelFactory
import home.HomeDetailsViewModelFactory
import home.HomeViewModelFactory
import log.LogViewModelFactory
import notifications.NotificationHelper
import session.SessionViewModelFactory
import storage.LocalStorage

import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.data.db.CustomWorkoutSkeletonDao
import goodtime.training.wod.timer.data.db.SessionDao
import goodtime.training.wod.timer.data.db.SessionSkeletonDao
import goodtime.training.wod.timer.data.db.WeeklyGoalDao
import goodtime.training.wod.timer.ui.stats.StatisticsDetailsViewModelFactory
import goodtime.training.wod.timer.ui.stats.StatisticsViewModelFactory
import goodtime.training.wod.timer.ui.stats.StatsCreators

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Application-level DI bindings. [id] 0 registers every binding on a [DI.MainBuilder];
 * the other ids create the individual bound instances.
 */
class AppBindings(val application: GoodtimeApplication, val id: Int) : (Any?) -> Any?
{
	/**
	 * The receiver's meaning depends on id. Id 0 expects the MainBuilder, ids 1 and 7 expect the
	 * binding context, and the other ids ignore it. A receiver of the wrong type makes the
	 * unchecked cast throw ClassCastException.
	 */
	override fun invoke(receiver: Any?): Any?
	{
		val app = application
		when (id)
		{
			0 ->
			{
				val builder = receiver as DI.MainBuilder
				with(builder)
				{
					// Eager singletons are built once, when the container is built, and then
					// reused. The DAO creators use ids 8, 2, 3 and 4; each one calls
					// GoodtimeDatabase.getDatabase with the application.
					bind<SessionDao>() with eagerSingleton(creator<SessionDao>(AppBindings(app, 8)))
					bind<SessionSkeletonDao>() with eagerSingleton(creator<SessionSkeletonDao>(AppBindings(app, 2)))
					bind<CustomWorkoutSkeletonDao>() with eagerSingleton(creator<CustomWorkoutSkeletonDao>(AppBindings(app, 3)))
					bind<WeeklyGoalDao>() with eagerSingleton(creator<WeeklyGoalDao>(AppBindings(app, 4)))
					// The interface AppRepository is served by an AppRepositoryImpl, so callers
					// ask for the interface type.
					bind<AppRepository>() with eagerSingleton(creator<AppRepositoryImpl>(StatsCreators(26)))
					bind<PreferenceHelper>() with eagerSingleton(creator<PreferenceHelper>(AppBindings(app, 5)))
					bind<NotificationHelper>() with eagerSingleton(creator<NotificationHelper>(AppBindings(app, 6)))
					bind<WorkoutEngine>() with eagerSingleton(creator<WorkoutEngine>(AppBindings(app, 7)))
					bind<EngineState>() with eagerSingleton(creator<EngineState>(StatsCreators(27)))

					// With provider, the creator runs again on every retrieval, so each request
					// for a view-model factory returns a new instance.
					bind<HomeViewModelFactory> { provider(creator<HomeViewModelFactory>(StatsCreators(28))) }
					bind<HomeDetailsViewModelFactory> { provider(creator<HomeDetailsViewModelFactory>(StatsCreators(29))) }
					bind<SessionViewModelFactory> { provider(creator<SessionViewModelFactory>(ProviderCreators(0))) }
					bind<CustomWorkoutViewModelFactory> { provider(creator<CustomWorkoutViewModelFactory>(ProviderCreators(1))) }
					bind<LogViewModelFactory> { provider(creator<LogViewModelFactory>(ProviderCreators(2))) }
					bind<StatisticsViewModelFactory> { provider(creator<StatisticsViewModelFactory>(ProviderCreators(3))) }
					bind<StatisticsDetailsViewModelFactory> { provider(creator<StatisticsDetailsViewModelFactory>(ProviderCreators(4))) }

					// This binding is singleton, not eagerSingleton, so EngineResources is built
					// on its first request and then reused. Id 9 has no case of its own and
					// reaches the else branch.
					bind<EngineResources>() with singleton(creator = creator<EngineResources>(AppBindings(app, 9)))

					bind<TimerViewModelFactory> { provider(creator<TimerViewModelFactory>(ProviderCreators(5))) }

					// Because this binding is eager, its PreferenceHelper lookup runs while the
					// container is being built.
					bind<BillingViewModel>() with eagerSingleton(creator<BillingViewModel>(AppBindings(app, 1)))
				}
				// Id 0 only changes the builder in place, so it returns Unit rather than an
				// instance.
				return Unit
			}

			1 ->
			{
				// This lookup succeeds only while id 0 binds PreferenceHelper.
				val di = receiver as NoArgBindingDI<*>
				val settingsRepository: PreferenceHelper = di.instance()
				return BillingViewModel(app, settingsRepository)
			}

			2 -> return GoodtimeDatabase.getDatabase(app).sessionSkeletonDao()

			3 -> return GoodtimeDatabase.getDatabase(app).customWorkoutSkeletonDao()

			4 -> return GoodtimeDatabase.getDatabase(app).weeklyGoalDao()

			5 ->
			{
				// The application context is passed, so the helper is not tied to any activity's
				// lifetime.
				val applicationContext: Context = app.applicationContext
				return PreferenceHelper(LocalStorage(applicationContext))
			}

			6 ->
			{
				val applicationContext: Context = app.applicationContext
				return NotificationHelper(applicationContext)
			}

			7 ->
			{
				// Both lookups depend on id 0 binding PreferenceHelper and NotificationHelper.
				val di = receiver as NoArgBindingDI<*>
				val applicationContext: Context = app.applicationContext
				val settingsRepository: PreferenceHelper = di.instance()
				val notificationHelper: NotificationHelper = di.instance()
				// Both dependencies come from eager-singleton bindings, so the engine shares the
				// same helper instances as every other consumer.
				return WorkoutEngine(applicationContext, settingsRepository, notificationHelper)
			}

			8 -> return GoodtimeDatabase.getDatabase(app).sessionDao()

			else ->
			{
				// Any id not matched above builds an EngineResources. This includes 9 and also any
				// unexpected id, which produces an EngineResources instead of failing.
				val applicationContext: Context = app.applicationContext
				return EngineResources(applicationContext)
			}
		}
	}

	/** Presents an index-dispatched creator object as the creator type Kodein bindings expect. */
	@Suppress("UNCHECKED_CAST")
	private fun <T : Any> creator(function: Function1<*, *>): NoArgBindingDI<Any>.() -> T =
		function as (NoArgBindingDI<Any>.() -> T)
}
