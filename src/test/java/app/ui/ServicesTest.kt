/*
 * Robolectric tests of the services the app wires in: billing, the in-app review prompt and its
 * events, backup export and sharing, and balloon tooltips. Most tests start MainActivity and idle
 * the main looper so posted work runs. They then reach into view models, fragments or the default
 * EventBus. After each test, reset() is called on the shared database if one was opened.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import app.billing.BillingResult
import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.MainActivity
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.data.model.WeeklyGoal
import goodtime.training.wod.timer.ui.main.ReviewsViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import events.ReviewVisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Robolectric creates the configured Application, so its DI container is the one the activity
     * resolves from.
     */
    private val app = RuntimeEnvironment.getApplication() as GoodtimeApplication

    @After
    fun tearDown() {
        // The ?. skips the call when no test opened the database.
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun billingConnectsToNoServiceAndNothingIsEverPurchased() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val billing = app.di.direct.instance<BillingViewModel>()
        activity.binding.rowDrawer.root.performClick()
        // The drawer row is clicked and posted work is run before the state is read, so a
        // connection reported by anything other than this test would show here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, billing.billingConnectionState.value)
        // Only a call of the test's own can report a connection; purchases are not part of it.
        billing.billingDataSource.billingClient.setupListener.onBillingSetupFinished(BillingResult(0, ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, billing.billingConnectionState.value)
        // The broadcast manager holds no listener, so nothing is registered to deliver purchases.
        assertNull(billing.billingDataSource.billingClient.broadcastManager.listener)
    }

    /**
     * Collects isVisible from every ReviewVisibilityEvent posted while registered, in posting
     * order.
     */
    class ReviewEvents {
        val visible = mutableListOf<Boolean>()

        @Subscribe
        fun on(event: ReviewVisibilityEvent) {
            visible += event.isVisible
        }
    }

    @Test
    fun theReviewPromptIsAnnouncedOnlyWhenItsVisibilityChanges() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(goodtime.training.wod.timer.R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as BaseReviewFragment
        // Because the prompt starts visible, the first recorded event must be a change to hidden.
        screen.isReviewVisible = true
        val events = ReviewEvents()
        EventBus.getDefault().register(events)
        // Unregistering in finally keeps the subscriber off the process-wide default bus even if a
        // call throws.
        try {
            listOf(0, 0, 3, 1).forEach { screen.updateReviewVisibility(it) }
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // Four calls yield two events, so calls that leave the state unchanged post nothing.
        assertEquals(listOf(false, true), events.visible)
    }

    @Test
    fun aReviewOnOfferIsLaunchedByTheActivityOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(goodtime.training.wod.timer.R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as BaseReviewFragment
        val launched = mutableListOf<Activity>()
        // FakeReviewManager completes flows without showing any UI; the subclass only records
        // which activity each launch came from.
        screen.reviewsViewModel.reviewManager.client!!.manager = object : FakeReviewManager(app) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
                launched += activity
                return super.launchReviewFlow(activity, info)
            }
        }
        screen.reviewsViewModel.reviewFlow = null
        screen.isReviewVisible = false
        // The screen asks again for a review when its view comes back.
        activity.binding.rowSettings.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After returning from settings, one launch from this activity and a cleared reviewFlow
        // show that the offer was used once.
        assertEquals(listOf<Activity>(activity), launched)
        assertNull(screen.reviewsViewModel.reviewFlow)
    }

    @Test
    fun aFinishedReviewRequestIsHandedBackOnce() = runBlocking {
        // Built directly around a real review client, outside any screen.
        val viewModel = ReviewsViewModel(review.ReviewComponent(reviewclient.ReviewClient(app)), app.di.direct.instance())
        // A deferred that is already complete is handed back at once and then cleared, so a second
        // call cannot return it again.
        viewModel.reviewFlow = CompletableDeferred<Any?>("review").also { it.complete("review") }
        assertEquals("review", BackgroundTask(viewModel, 0).invoke(this))
        assertNull(viewModel.reviewFlow)
        viewModel.reviewFlow = CompletableDeferred()
        // An unfinished deferred yields null instead of suspending; if it suspended, runBlocking
        // would never return.
        assertNull(BackgroundTask(viewModel, 0).invoke(this))
    }

    @Test
    fun aBackupIsExportedAndSharedAndTheDatabaseStillWorks() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = GoodtimeDatabase.getDatabase(app)
        // Mirrors the observed weekly goal, and stays 0 while no row exists.
        var minutes = 0
        db.weeklyGoalDao().get(0).observeForever { minutes = it?.minutes ?: 0 }
        // Polls for up to 5 s, running main-looper work every 10 ms so LiveData deliveries arrive,
        // then asserts whatever value was reached.
        fun waitFor(value: Int) {
            val deadline = System.currentTimeMillis() + 5000
            while (minutes != value && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(value, minutes)
        }
        // The first-run defaults are written before the goal is changed.
        waitFor(75)
        db.weeklyGoalDao().update(WeeklyGoal(30, 0, 0, 0))
        BackgroundTask(activity, 1).invoke(this)
        // single() requires exactly one file in filesDir/tmp, so a leftover export fails the test.
        val exported = File(app.filesDir, "tmp").listFiles()!!.single()
        assertTrue(exported.name.startsWith("Goodtime-Training-Backup-"))
        // The copy holds the goal written just before the export.
        android.database.sqlite.SQLiteDatabase.openDatabase(exported.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use { copy ->
            copy.rawQuery("SELECT minutes FROM WeeklyGoal", null).use { assertTrue(it.moveToFirst()); assertEquals(30, it.getInt(0)) }
        }
        // The share goes out as a chooser wrapping the send intent, and the file travels as a
        // content URI.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", (send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))!!.scheme)
        // A later write still reaching the observer shows the export left the live database usable
        // and observed.
        db.weeklyGoalDao().update(WeeklyGoal(45, 0, 0, 0))
        waitFor(45)
    }

    @Test
    fun tooltipsAreBuiltOnTheBalloonLibrary() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val balloon = TooltipFactory.createBalloon(activity, activity, "Hint")
        // Built but never shown: the content view exists while isShowing stays false.
        assertNotNull(balloon.getContentView())
        assertFalse(balloon.isShowing)
    }
}
