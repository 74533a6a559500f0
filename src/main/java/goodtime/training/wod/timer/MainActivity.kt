/*
 * Sets up the main screen from the activity_main data binding. The toolbar, drawer and bottom
 * navigation all follow one NavController, and each destination change shows only that screen's
 * chips. The drawer's rows navigate, or run a BackgroundTask on the billing view model. The
 * drawer's weekly-goal header is recomputed whenever the sessions or the goal change and whenever
 * the drawer opens. While started, the activity is registered on EventBus and answers a visible
 * review prompt with the in-app review flow.
 */
package goodtime.training.wod.timer

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.binding.MenuClickListener
import app.ui.BackgroundTask
import app.ui.binding.MainDrawerBinding
import com.google.android.play.core.review.ReviewInfo
import events.ReviewVisibilityEvent
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import goodtime.training.wod.timer.ui.main.ReviewsViewModel
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import goodtime.training.wod.timer.ui.stats.EditWeeklyGoalDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlin.reflect.KProperty

/** The main screen: toolbar, drawer, bottom navigation and the navigation host. */
class MainActivity : AppCompatActivity(), DIAware {
    override val di: DI by closestDI()
    /**
     * Resolved lazily from the container on first access.
     */
    private val billingViewModel: BillingViewModel by instance()
    private val repository: AppRepository by instance()
    lateinit var binding: MainDrawerBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val content = binding.contentMain
        setSupportActionBar(content.toolbar)
        // The layout must hold a NavHostFragment with this id; the cast throws otherwise.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // custom and statistics are top-level destinations, so they show the drawer icon instead
        // of an up arrow.
        appBarConfiguration = AppBarConfiguration(setOf(R.id.custom, R.id.statistics), binding.drawerLayout)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(content.bottomNavigationView, navController)
        // The listener also runs at once for the current destination, so the chips start in the
        // right state.
        navController.addOnDestinationChangedListener { _, destination, _ -> showChipsFor(destination.id) }

        binding.rowStatistics.root.setOnClickListener { openFromDrawer(R.id.statistics) }
        binding.rowSettings.root.setOnClickListener { openFromDrawer(R.id.settings) }
        binding.rowDrawer.root.setOnClickListener {
            binding.drawerLayout.closeDrawers()
            lifecycleScope.launch { BackgroundTask(billingViewModel, 2).invoke(this) }
        }
        // Observed with the activity as owner, so updates arrive only while it is at least
        // started, and observation ends when it is destroyed.
        billingViewModel.billingConnectionState.observe(this) { connected ->
            if (!connected && binding.drawerLayout.isAttachedToWindow) {
                Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show()
            }
        }
        content.startButton.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
                as? CustomWorkoutFragment)?.startWorkout()
        }
        content.newSession.chip.setOnClickListener(MenuClickListener(0))
        content.favorites.chip.setOnClickListener(MenuClickListener(1))
        content.filter.chip.setOnClickListener(MenuClickListener(2))
        // Shares MenuClickListener(0) with newSession; showChipsFor shows the two chips on
        // different screens.
        content.addSessionButton.chip.setOnClickListener(MenuClickListener(0))
        // Applies pending bindings now rather than at the next frame.
        binding.executePendingBindings()

        // Requires the bound AppRepository to be AppRepositoryImpl, to reach its DAOs; the cast
        // throws otherwise.
        val daos = repository as AppRepositoryImpl
        val sessions = daos.sessionDao.get()
        val goal = daos.weeklyGoalDao.get(0)
        // Reads both current values: missing sessions count as none, and a missing goal as 0
        // minutes.
        val refreshWeeklyGoal = { showWeeklyGoal(sessions.value.orEmpty(), goal.value?.minutes ?: 0) }
        sessions.observe(this) { refreshWeeklyGoal() }
        goal.observe(this) { refreshWeeklyGoal() }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Opening the drawer recomputes too, so the week follows the current date even without
            // new data.
            override fun onDrawerOpened(drawerView: View) = refreshWeeklyGoal()
        })
        binding.appBar.root.setOnClickListener { EditWeeklyGoalDialog().show(supportFragmentManager, "EditWeeklyGoalDialog") }
    }

    /** Each chip and the start button with its word show on the one screen where they act. */
    private fun showChipsFor(destination: Int) {
        val content = binding.contentMain
        fun View.showOn(screen: Int) { visibility = if (destination == screen) View.VISIBLE else View.GONE }
        content.newSession.root.showOn(R.id.custom)
        content.favorites.root.showOn(R.id.custom)
        content.startButton.showOn(R.id.custom)
        findViewById<View>(R.id.start_label).showOn(R.id.custom)
        content.filter.root.showOn(R.id.statistics)
        content.addSessionButton.root.showOn(R.id.statistics)
    }

    /** The drawer's weekly-goal section: the minutes of [sessions] recorded this week against the goal. */
    private fun showWeeklyGoal(sessions: List<Session>, goalMinutes: Int) {
        // Today if it is the first day of the week, otherwise the latest such day before it.
        val weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(PreferenceHelper.firstDayOfWeek()))
        val millis = { day: LocalDate -> day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        // Half-open: from the local midnight that starts the week up to, but not including, the
        // next week's.
        val week = millis(weekStart) until millis(weekStart.plusWeeks(1))
        // The sum is divided once: sessions of 150 and 100 give 250 / 60 = 4, where dividing each
        // first would give 2 + 1 = 3. The bar's max is set before progress, so progress is not
        // clamped to an older, smaller max.
        val minutes = sessions.filter { it.timestamp in week }.sumOf { it.actualDuration } / 60
        (binding.appBar.secondary as TextView).text = getString(R.string.weekly_goal_progress, minutes, goalMinutes)
        (binding.appBar.tertiary as ProgressBar).apply { max = goalMinutes; progress = minutes }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so events posted while stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A visible review prompt launches the in-app review flow with the finished request, once. */
    @Subscribe
    fun onReviewVisibility(event: ReviewVisibilityEvent) {
        if (!event.isVisible) return
        // Uses the activity's own provider, so the view model survives configuration changes and
        // is shared with anything else that asks this activity for it.
        val reviewsViewModel = ViewModelProvider(this)[ReviewsViewModel::class.java]
        lifecycleScope.launch {
            // A null result ends the coroutine without launching the flow.
            val reviewInfo = BackgroundTask(reviewsViewModel, 0).invoke(this) as ReviewInfo? ?: return@launch
            reviewsViewModel.reviewManager.launchReviewFlow(this@MainActivity, reviewInfo)
        }
    }

    private fun openFromDrawer(destination: Int) {
        // The options pop back to the start destination, keeping it and saving the state of the
        // screens popped. Single top avoids a second copy of a screen that is already on top.
        binding.drawerLayout.closeDrawers()
        // The bottom navigation's options, so that it restores the right screen afterwards.
        navController.navigate(destination, null, NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
            .setPopUpTo(navController.graph.startDestinationId, false, true).build())
    }

    /** Up on the timer takes the path of back: the stop question. */
    override fun onSupportNavigateUp(): Boolean {
        if (navController.currentDestination?.id == R.id.timer) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        // On a top-level destination, navigateUp opens the drawer; otherwise it goes up, falling
        // back to the activity's default.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    companion object {
        /** The delegated properties of the activity, read by MenuClickListener. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(MainActivity::di)
    }
}
