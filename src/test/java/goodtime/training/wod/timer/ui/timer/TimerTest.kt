/*
 * Drives whole workouts through the real MainActivity under Robolectric. Each test launches the
 * activity, puts session skeletons into the custom screen's view model and presses the main start
 * button. It then advances the main looper a second at a time and reads the timer screen's time,
 * its round title and the activity-scoped TimerViewModel's workout manager. Preferences written
 * through LocalStorage before startWorkout shape the run: countdown, do-not-disturb and voice.
 * After each test, tearDown resets the database singleton, if one was opened.
 */
package goodtime.training.wod.timer.ui.timer

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import goodtime.training.wod.timer.MainActivity
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.TimerState
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.robolectric.shadows.ShadowMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.LocalStorage
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by startWorkout, and read by currentFragment, currentDialog and viewModel, so those
     * helpers throw until a workout has been started.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // INSTANCE is null when nothing opened the database, and then nothing is reset.
        GoodtimeDatabase.INSTANCE?.reset()
    }

    /**
     * Runs the main-looper tasks that are already due; with n seconds it also moves the looper
     * clock forward n seconds, running whatever falls due on the way.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the timer tick [seconds] times, a second at a time. */
    private fun tick(seconds: Int) = repeat(seconds) { idle(1) }

    /**
     * The nav host's primary navigation fragment is the screen now shown; either !! fails the test
     * when the host or screen is missing.
     */
    private fun currentFragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** Builds a workout of [skeletons] on the custom screen and starts it with the main screen's button. */
    private fun startWorkout(vararg skeletons: SessionSkeleton): TimerFragment {
        // setup() takes the activity through create, start and resume, so the start destination is
        // shown; the cast below requires it to be the custom screen.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val custom = currentFragment() as CustomWorkoutFragment
        // Skeletons go straight into the view model, bypassing the editing UI; the name matters in
        // the recording test, which matches it against a stored workout.
        custom.viewModel.skeletons.addAll(skeletons)
        custom.viewModel.name = "Test"
        activity.findViewById<FloatingActionButton>(R.id.start_button).performClick()
        // The click only queues navigation; idling runs it, so the lookup below finds the timer
        // screen.
        idle()
        return currentFragment() as TimerFragment
    }

    private val TimerFragment.text get() = requireView().findViewById<TextView>(R.id.timer)
    /**
     * The round view shows the running session's position as index/count, for example 1/2.
     */
    private val TimerFragment.title get() = requireView().findViewById<TextView>(R.id.round).text.toString()

    @Test
    fun aWorkoutStartsCountsDownPausesCountsRoundsAndSkipsToItsEnd() {
        val timer = startWorkout(SessionSkeleton(0, 3, type = SessionType.REST), SessionSkeleton(0, 5, type = SessionType.REST))
        assertEquals("00:03", timer.text.text)
        assertEquals("1/2", timer.title)
        // Starting a workout also starts TimerService with its START action.
        assertEquals(TimerService.START, shadowOf(app).nextStartedService.action)
        tick(1)
        assertEquals("00:02", timer.text.text)
        // Tapping the time pauses the run: the text dims to half alpha, and two ticks later it
        // still reads 00:02.
        timer.text.performClick()
        assertEquals(0.5f, timer.text.alpha)
        tick(2)
        assertEquals("00:02", timer.text.text)
        // A second tap resumes from 00:02, so two more ticks run the first session out.
        timer.text.performClick()
        tick(2)
        // At zero the next session starts.
        assertEquals("2/2", timer.title)
        assertEquals("00:05", timer.text.text)
        val counter = timer.requireView().findViewById<View>(R.id.round_counter_button)
        // Each tap on the round counter adds one, so two taps show 2.
        counter.performClick()
        counter.performClick()
        assertEquals("2", timer.requireView().findViewById<TextView>(R.id.round_counter_text).text)
        // Finishing early, with time still left, hides the round counter and leaves the workout
        // FINISHED.
        timer.requireView().findViewById<View>(R.id.finish_button).performClick()
        idle()
        assertEquals(View.GONE, timer.requireView().findViewById<View>(R.id.round_counter_button_container).visibility)
        assertEquals(TimerState.FINISHED, timer.viewModel().workoutManager.timerState.value)
    }

    @Test
    fun aFinishedWorkoutIsRecordedWithTheFormValues() {
        // Stores a custom workout under the name that startWorkout sets, blocking until the insert
        // returns, before the activity is launched.
        kotlinx.coroutines.runBlocking {
            GoodtimeDatabase.getDatabase(app).customWorkoutSkeletonDao()
                .add(goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton("Test", arrayListOf()))
        }
        val timer = startWorkout(SessionSkeleton(0, 2, type = SessionType.AMRAP))
        // One tick more than the session's two seconds, so the finished dialog is showing when it
        // is looked up below.
        tick(3)
        val finished = timer.childFragmentManager.findFragmentByTag(WorkoutFinishedDialog.TAG) as WorkoutFinishedDialog
        // The form is a data-bound view; getBinding returns its existing binding so its inputs can
        // be filled, and !! fails when it is not bound.
        val form = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.SessionFormBinding>(finished.requireView().findViewById(R.id.form))!!
        form.roundsInput.input.setText("7")
        form.notesInput.input.setText("done")
        finished.requireView().findViewById<View>(R.id.add_button).performClick()
        idle()
        var stored: List<Session> = emptyList()
        // observeForever needs no lifecycle owner, so every new session list from the DAO lands in
        // stored.
        GoodtimeDatabase.getDatabase(app).sessionDao().get().observeForever { stored = it }
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s of wall time for the saved row, draining the main looper on each pass so
        // posted LiveData updates are delivered; single() then fails on zero rows or several.
        while (stored.isEmpty() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        val session = stored.single()
        // Duration 2 is the AMRAP's full length, rounds 7 and the notes come from the form, and
        // the name comes from the stored workout.
        assertEquals(listOf(2, 7, "done", "Test"), listOf(session.actualDuration, session.actualRounds, session.notes, session.name))
        assertTrue(session.isCompleted)
        assertTrue(currentFragment() is CustomWorkoutFragment)
    }

    @Test
    fun stoppingAsksFirstThenResetsSoThatAnotherWorkoutStartsWithDoNotDisturbOnMeanwhile() {
        // Android lets only apps with notification-policy access change the interruption filter,
        // so the shadow grants that access first.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        LocalStorage(app).putBoolean("pref_dnd_mode", true)
        val timer = startWorkout(SessionSkeleton(0, 60, type = SessionType.FOR_TIME))
        val notifications = app.getSystemService(NotificationManager::class.java)
        // With pref_dnd_mode on, starting the workout switches the filter to priority only.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
        // Back does not stop the workout; it opens the stop confirmation as a navigation
        // destination.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_dialog_stop_workout, activity.navController.currentDestination!!.id)
        val dialog = (currentDialog().dialog as androidx.appcompat.app.AlertDialog)
        // Confirming stops the workout: the filter returns to ALL, the state becomes INACTIVE and
        // the custom screen comes back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        assertEquals(TimerState.INACTIVE, timer.viewModel().workoutManager.timerState.value)
        assertTrue(currentFragment() is CustomWorkoutFragment)
        // A fresh start shows the new 60 s session at its full length, so the stopped run carried
        // no time into it.
        activity.findViewById<FloatingActionButton>(R.id.start_button).performClick()
        idle()
        assertEquals("01:00", (currentFragment() as TimerFragment).text.text)
    }

    @Test
    fun theGetReadyCountdownOfTheSettingsRunsBeforeTheFirstSession() {
        LocalStorage(app).putInt("pref_countdown", 3)
        val timer = startWorkout(SessionSkeleton(0, 5, type = SessionType.AMRAP))
        // The 3 s get-ready countdown shows before the 5 s session does.
        assertEquals("00:03", timer.text.text)
        tick(3)
        assertEquals("00:05", timer.text.text)
        // Four of the session's five seconds pass, leaving 00:01; the time-spent list records
        // those 4 and not the countdown's 3.
        tick(4)
        assertEquals("00:01", timer.text.text)
        assertEquals(listOf(4), timer.viewModel().workoutManager.timeSpentPerSession)
    }

    @Test
    fun intervalsAndHiitStepThroughTheirRoundsToTheEnd() {
        val timer = startWorkout(
            SessionSkeleton(0, 4, numRounds = 2, type = SessionType.INTERVALS),
            SessionSkeleton(0, 3, 2, 2, SessionType.HIIT),
        )
        val seen = mutableListOf(timer.title + " " + timer.text.text)
        // Eighteen ticks cover both sessions: intervals of 2 × 4 s = 8, and HIIT rounds of 3 s
        // then 2 s, 2 × 5 = 10, matching timeSpentPerSession below.
        repeat(18) {
            tick(1)
            seen += timer.title + " " + timer.text.text
        }
        // seen[n] is the screen after n ticks. Intervals restart at 00:04 on tick 4, HIIT starts
        // at tick 8, drops to its 2 s phase at tick 11 and begins its second 3 s phase at tick 13.
        // The title counts sessions, not rounds.
        assertEquals(listOf("1/2 00:04", "1/2 00:01", "1/2 00:04", "1/2 00:01", "2/2 00:03", "2/2 00:01", "2/2 00:02", "2/2 00:01", "2/2 00:03"),
            listOf(0, 3, 4, 7, 8, 10, 11, 12, 13).map { seen[it] })
        assertEquals(TimerState.FINISHED, timer.viewModel().workoutManager.timerState.value)
        assertEquals(listOf(8, 10), timer.viewModel().workoutManager.timeSpentPerSession)
    }

    @Test
    fun upOnTheTimerAsksBeforeStoppingAsBackDoes() {
        startWorkout(SessionSkeleton(0, 60, type = SessionType.FOR_TIME))
        // The main screen's start button is hidden while the timer screen is shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.start_button).visibility)
        // The toolbar's up arrow arrives as android.R.id.home and must lead to the same stop
        // confirmation as back.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals(R.id.nav_dialog_stop_workout, activity.navController.currentDestination!!.id)
    }

    @Test
    fun getReadyIsSpokenInTheChosenVoiceOnlyWhenVoiceIsOn() {
        val players = mutableListOf<ShadowMediaPlayer>()
        val played = { players.map { it.sourceResId } }
        // The shadow of every MediaPlayer created from here on is collected, so played lists the
        // raw resources loaded, in order.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Voice 1 is the voice whose get-ready clip is voice_get_ready_eric.
        LocalStorage(app).putString("pref_voice", "1")
        startWorkout(SessionSkeleton(0, 60, type = SessionType.FOR_TIME))
        assertEquals(listOf(R.raw.voice_get_ready_eric), played())
        players.clear()
        LocalStorage(app).putBoolean("pref_voice_enabled", false)
        // Stops the workout and pops the timer screen directly, bypassing the stop dialog, so that
        // a second workout can be started.
        ViewModelProvider(activity)[TimerViewModel::class.java].workoutManager.stop()
        activity.navController.popBackStack()
        startWorkout(SessionSkeleton(0, 60, type = SessionType.FOR_TIME))
        // With pref_voice_enabled false, no player is created at all.
        assertTrue(players.isEmpty())
    }

    /**
     * Dialog fragments live in the nav host's child manager; last() takes the newest one and
     * throws when none is shown.
     */
    private fun currentDialog() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /**
     * Reads the view model from the activity's store rather than the fragment's, so it is the
     * instance the workout runs in.
     */
    private fun TimerFragment.viewModel() =
        androidx.lifecycle.ViewModelProvider(this@TimerTest.activity)[TimerViewModel::class.java]
}
