/*
 * Drives the statistics screen through MainActivity. Tests store sessions straight into the
 * database, navigate to StatisticsHostFragment, and check the session list, selection and delete,
 * the edit and add dialogs, the custom workout filter, the chart and the drawer's weekly goal.
 * Before each test, start() builds the activity and waits until the weekly goal with id 0 can be
 * read, and tearDown resets the database afterwards. Results reach the UI through LiveData, so
 * waitUntil polls while idling the main looper, and stored() reads back the first stored session
 * the same way.
 */
package goodtime.training.wod.timer.ui.stats

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import goodtime.training.wod.timer.MainActivity
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * A getter, so every access calls getDatabase again rather than keeping one instance.
     */
    private val db get() = GoodtimeDatabase.getDatabase(RuntimeEnvironment.getApplication())
    /**
     * Taken once per test instance, so every stored session shares it and an edited timestamp can
     * be told apart from it.
     */
    private val now = System.currentTimeMillis()
    private lateinit var activity: MainActivity

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // Up to 5000 ms of idling plus 10 ms sleeps, letting work done off the main thread post
        // back before the condition is checked again.
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Sessions are added one by one in argument order, each add awaited inside runBlocking.
     */
    private fun store(vararg sessions: Session) = runBlocking { sessions.forEach { db.sessionDao().add(it) } }

    private fun host(): StatisticsHostFragment {
        // Navigates by destination id, then idles so the transaction is committed before the
        // primary fragment is looked up.
        activity.navController.navigate(R.id.statistics)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as StatisticsHostFragment
    }

    private val StatisticsFragment.list get() = binding.j as RecyclerView

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The LiveData value is tried first without an observer; while that is null, seeded()
        // observes the goal, and the loop repeats until it appears or 5000 ms pass.
        waitUntil { runBlocking { db.weeklyGoalDao().get(0).value } != null || seeded() }
    }

    private fun seeded(): Boolean {
        var goal: Any? = null
        db.weeklyGoalDao().get(0).observeForever { goal = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep between two idles gives the query time to finish off the main thread and post
        // its result back.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        return goal != null
    }

    @After
    fun tearDown() {
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun listsTheStoredSessionsOrShowsItsEmptyState() {
        val list = host().statisticsFragment()
        // Before anything is stored, the empty-state view shows.
        waitUntil { (list.binding.h as View).visibility == View.VISIBLE }
        store(Session(skeleton = SessionSkeleton(0, 600), actualDuration = 600, actualRounds = 5, notes = "good", timestamp = now))
        waitUntil { list.list.adapter!!.itemCount == 1 }
        list.list.measure(1000, 1000); list.list.layout(0, 0, 1000, 1000)
        val row = list.list.findViewHolderForAdapterPosition(0) as SessionViewHolder
        // The 600 s skeleton shows as 10:00, and its type, not given here, shows as AMRAP.
        assertEquals("10:00 AMRAP", row.titleView.text)
        assertEquals("5 rounds", row.roundsView.text)
        assertEquals(View.GONE, row.repsView.visibility)
        assertEquals("good", row.notesView.text)
        // A session stored without isCompleted shows the unfinished indicator, and the empty state
        // hides once a row exists.
        assertEquals(View.VISIBLE, row.unfinishedIndicator.visibility)
        assertEquals(View.GONE, (list.binding.h as View).visibility)
    }

    @Test
    fun selectionTogglesAndDeleteRemovesTheSelectedSessionsAfterConfirmation() {
        // Stored into a reset database in this order, so row 0 carries id 1 and row 1 carries id
        // 2.
        store(Session(skeleton = SessionSkeleton(0, 60), timestamp = now), Session(skeleton = SessionSkeleton(0, 120), timestamp = now))
        val list = host().statisticsFragment()
        waitUntil { list.list.adapter!!.itemCount == 2 }
        list.list.measure(1000, 1000); list.list.layout(0, 0, 1000, 1000)
        val rows = (0..1).map { list.list.findViewHolderForAdapterPosition(it)!!.itemView }
        // A long click starts the action mode and selects the row it hits.
        rows[0].performLongClick()
        assertNotNull(list.actionMode)
        assertEquals(listOf(1L), list.adapter.selectedIds)
        // Clicking the only selected row removes it from the selection.
        rows[0].performClick()
        // Emptying the selection ends the action mode and selection mode with it.
        assertNull(list.actionMode)
        assertFalse(list.adapter.selectionMode)
        rows[0].performLongClick()
        // Once selection mode is back on, a plain click adds row 1 to the selection instead of
        // opening the editor.
        rows[1].performClick()
        assertEquals(listOf(1L, 2L), list.adapter.selectedIds)
        val deleteItem = org.robolectric.fakes.RoboMenuItem(R.id.action_delete)
        // Calling the listener with a RoboMenuItem carrying R.id.action_delete takes the same path
        // as tapping delete in the action mode.
        list.listener.onActionItemClicked(list.actionMode!!, deleteItem)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming deletes both sessions, clears selectedIds and ends the action mode.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.list.adapter!!.itemCount == 0 }
        assertTrue(list.adapter.selectedIds.isEmpty())
        assertNull(list.actionMode)
    }

    @Test
    fun aClickOpensTheEditorWhichStoresEveryEditOnSave() {
        // Planned at 900 s, done in 600 s, so the editor opens showing 10 minutes.
        val binding = openEditor(Session(skeleton = SessionSkeleton(0, 900, type = SessionType.FOR_TIME), actualDuration = 600, timestamp = now))
        // 12 minutes and 30 seconds are stored as 12 × 60 + 30 = 750.
        binding.activeTime.input.setText("12")
        binding.activeTimeSeconds.input.setText("30")
        binding.roundsCheckbox.isChecked = true
        binding.rounds.input.setText("5")
        binding.notes.input.setText("x")
        binding.completedCheckbox.isChecked = true
        binding.saveButton.performClick()
        // Waits for the note, because the save lands in the database asynchronously.
        waitUntil { runBlocking { stored() }?.notes == "x" }
        val saved = runBlocking { stored() }!!
        assertEquals(750, saved.actualDuration)
        assertEquals(5, saved.actualRounds)
        assertTrue(saved.isCompleted)
    }

    @Test
    fun openingACompletedCustomWorkoutAndSavingANoteKeepsItCompleted() {
        // A named session without a skeleton, already completed; saving a note must not clear that
        // flag.
        val binding = openEditor(Session(actualDuration = 600, name = "4 x Tabata", timestamp = now, isCompleted = true))
        assertTrue(binding.completedCheckbox.isChecked)
        binding.notes.input.setText("x")
        binding.saveButton.performClick()
        waitUntil { runBlocking { stored() }?.notes == "x" }
        assertTrue(runBlocking { stored() }!!.isCompleted)
    }

    @Test
    fun aWeekStartingOnSundayIsLabelledWithTheIsoWeekItStandsFor() {
        // Value 7 makes weeks start on Sunday; it is written before host() so the chart reads it
        // when it is built.
        storage.LocalStorage(RuntimeEnvironment.getApplication()).putString("pref_first_day_of_week", "7")
        store(Session(actualDuration = 60, timestamp = now))
        val host = host()
        host.requireView().findViewById<Spinner>(R.id.range_spinner).setSelection(1)
        val chart = host.requireView().findViewById<BarChart>(R.id.chart)
        // Waits until the chart's last value equals the stored 60 s.
        waitUntil { chart.data?.i?.isNotEmpty() == true && ((chart.data.i[0] as x2.b_2).o.last() as x2.f_2).g == 60f }
        // The current week starts on the latest Sunday up to today; the day after it is the Monday
        // whose ISO week number the label must carry.
        val monday = LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY)).plusDays(1)
        val last = (chart.data.i[0] as x2.b_2).o.size - 1
        assertEquals("W" + monday.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR), chart.xAxis.f.getFormattedValue(last.toFloat()))
    }

    @Test
    fun aTimePickedBeforeTheDateIsKept() {
        val binding = openEditor(Session(skeleton = SessionSkeleton(0, 60), actualDuration = 60, timestamp = now))
        // The time is set to 9:15 before any date is chosen.
        binding.time.performClick()
        (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply { updateTime(9, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.date.performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(2026, 0, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.saveButton.performClick()
        waitUntil { runBlocking { stored() }?.timestamp != now }
        val saved = java.time.Instant.ofEpochMilli(runBlocking { stored() }!!.timestamp).atZone(ZoneId.systemDefault())
        // The picker's month index 0 comes back as month 1, and the 9:15 picked first survives
        // choosing the date.
        assertEquals(listOf(2026, 1, 5, 9, 15), listOf(saved.year, saved.monthValue, saved.dayOfMonth, saved.hour, saved.minute))
    }

    /** Stores [session], clicks its row and returns the editor's binding once it shows the session. */
    private fun openEditor(session: Session): app.ui.binding.CompletedSessionBaseBinding {
        store(session)
        val list = host().statisticsFragment()
        waitUntil { list.list.adapter!!.itemCount == 1 }
        list.list.measure(1000, 1000); list.list.layout(0, 0, 1000, 1000)
        list.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = list.parentFragmentManager.findFragmentByTag("EditCompletedWorkoutDialog") as EditCompletedWorkoutDialog
        // Integer division, so 600 s gives 10 and 60 s gives 1; this is what the editor's minutes
        // field shows once it has loaded the session.
        val minutes = (session.actualDuration / 60).toString()
        // Waits for the dialog's view and for its fields to be filled with the session, not just
        // shown.
        waitUntil { dialog.view != null && dialogBinding(dialog).activeTime.input.text.toString() == minutes }
        return dialogBinding(dialog)
    }

    private fun dialogBinding(dialog: EditCompletedWorkoutDialog) =
        androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.CompletedSessionBaseBinding>(dialog.requireView())!!

    private fun stored(): Session? {
        var value: List<Session>? = null
        db.sessionDao().get().observeForever { value = it }
        // Up to 20 rounds of idle and 10 ms sleep, stopping once the observer has delivered.
        repeat(20) { if (value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Null when nothing arrived in time or the table is empty; otherwise the first session in
        // the order the query returns.
        return value?.firstOrNull()
    }

    @Test
    fun theFilterDialogListsCustomWorkoutsAndFiltersTheList() {
        // One session named 4 x Tabata and one without a name, so the filter has one row to keep
        // and one to drop.
        store(Session(skeleton = SessionSkeleton(0, 60), name = "4 x Tabata", timestamp = now), Session(skeleton = SessionSkeleton(0, 60), timestamp = now))
        val host = host()
        val list = host.statisticsFragment()
        waitUntil { list.list.adapter!!.itemCount == 2 }
        activity.binding.contentMain.filter.chip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.findFragmentByTag("CustomWorkoutFilterDialog") as CustomWorkoutFilterDialog
        val chips = dialog.requireView().findViewById<com.google.android.material.chip.ChipGroup>(R.id.chip_group)
        // Waits for the dialog's chips to load; checking the chip named 4 x Tabata applies the
        // filter at once.
        waitUntil { chips.childCount == 2 }
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "4 x Tabata" }.isChecked = true
        waitUntil { list.list.adapter!!.itemCount == 1 }
        // single() also proves that the unnamed session was filtered out.
        assertEquals("4 x Tabata", list.adapter.sessions.single().name)
    }

    @Test
    fun theChartSumsTimePerPeriodAndFollowsTheSpinner() {
        // Same offset into today as in the other tests, so both sessions count toward today's
        // value.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000
        store(Session(actualDuration = 300, timestamp = today), Session(actualDuration = 17, timestamp = today))
        val host = host()
        val chart = host.requireView().findViewById<BarChart>(R.id.chart)
        // Today's two sessions add up to 300 + 17 = 317.
        waitUntil { chart.data?.i?.isNotEmpty() == true && ((chart.data.i[0] as x2.b_2).o.last() as x2.f_2).g == 317f }
        val entries = (chart.data.i[0] as x2.b_2).o
        // With the spinner untouched, the chart has 42 entries.
        assertEquals(42, entries.size)
        // The maximum of 317 is above 300, so the axis top rounds up to the next multiple of 20,
        // 320.
        assertEquals(320f, chart.axisLeft.y)
        host.requireView().findViewById<Spinner>(R.id.range_spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Spinner index 1 switches the formatter to StatsPeriod.WEEK, and today's 317 stays the
        // last value.
        assertEquals(StatsPeriod.WEEK, (chart.xAxis.f as StatsXAxisFormatter).rangeType)
        assertEquals(317f, ((chart.data.i[0] as x2.b_2).o.last() as x2.f_2).g)
    }

    @Test
    fun theDrawerShowsThisWeeksMinutesAgainstTheGoalWhichItsDialogEdits() {
        // The older session is left out, so 600 s counts as 10 of the 75 goal minutes and sets the
        // progress to 10.
        store(Session(actualDuration = 600, timestamp = now), Session(actualDuration = 900, timestamp = now - 8 * 86_400_000L))
        val description = activity.binding.appBar.secondary as TextView
        waitUntil { description.text == "10 / 75 min this week" }
        assertEquals(10, (activity.binding.appBar.tertiary as ProgressBar).progress)
        // Another 300 s this week raises the count to 15 minutes.
        store(Session(actualDuration = 300, timestamp = now))
        waitUntil { description.text == "15 / 75 min this week" }
        activity.binding.appBar.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("EditWeeklyGoalDialog") as EditWeeklyGoalDialog
        // The goal dialog's slider opens on the current goal, 75.
        waitUntil { dialog.slider.value == 75f }
        // Moving the slider to 120 updates its label at once; the positive button stores the goal,
        // and both the description and the progress maximum follow.
        dialog.slider.value = 120f
        assertEquals("120 minutes", dialog.valueView.text)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { description.text == "15 / 120 min this week" }
        assertEquals(120, (activity.binding.appBar.tertiary as ProgressBar).max)
    }

    /** Opens the add dialog with the statistics screen's "Add" chip. */
    private fun openAddDialog(host: StatisticsHostFragment): AddToStatisticsDialog {
        activity.binding.contentMain.addSessionButton.chip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.findFragmentByTag("AddToStatisticsDialog") as AddToStatisticsDialog
    }

    private fun AddToStatisticsDialog.addOn(year: Int, month: Int, day: Int, minutes: String) {
        // The date is picked first through the picker; then the minutes are typed and save is
        // clicked.
        requireView().findViewById<View>(R.id.date).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(year, month, day) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.activeTimeDuration.input.setText(minutes)
        binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTypedAmrapAndAFavouriteHiitAreAddedByHandWithTheirValues() {
        val host = host()
        openAddDialog(host).apply {
            // 20 interval minutes give the title 20:00 AMRAP, while the active time is typed
            // separately.
            binding.sessionTypeChipsLayout.intervalMinutesInput.input.setText("20")
            binding.activeTimeDurationSeconds.input.setText("30")
            binding.enableRounds.performClick()
            binding.rounds.input.setText("7")
            binding.notes.input.setText("park")
            // Active time of 18 minutes plus 30 seconds is 18 × 60 + 30 = 1110 s, with 7 rounds
            // and the note.
            addOn(2026, 0, 5, "18")
        }
        openAddDialog(host).apply {
            (0 until binding.sessionTypeChips.childCount).map { binding.sessionTypeChips.getChildAt(it) as Chip }.first { it.text == "HIIT" }.performClick()
            waitUntil { binding.favorites.childCount == 1 }
            // Choosing the HIIT favourite gives the 8 × 00:20 / 00:10 title; 4 minutes store 240 s
            // with no rounds.
            binding.favorites.getChildAt(0).performClick()
            addOn(2026, 1, 10, "4")
        }
        val list = host.statisticsFragment()
        waitUntil { list.list.adapter!!.itemCount == 2 }
        list.list.measure(1000, 1000); list.list.layout(0, 0, 1000, 1000)
        val rows = (0..1).map { list.list.findViewHolderForAdapterPosition(it) as SessionViewHolder }
        assertEquals(setOf("20:00 AMRAP", "8 × 00:20 / 00:10 HIIT"), rows.map { it.titleView.text.toString() }.toSet())
        // Sorted by timestamp, since the assertions do not depend on the list's own order.
        val sessions = list.adapter.sessions.sortedBy { it.timestamp }
        val day = { s: Session -> java.time.Instant.ofEpochMilli(s.timestamp).atZone(ZoneId.systemDefault()).toLocalDate() }
        // Picker months 0 and 1 come back as LocalDate months 1 and 2.
        assertEquals(listOf(LocalDate.of(2026, 1, 5), LocalDate.of(2026, 2, 10)), sessions.map(day))
        assertEquals(listOf(1110, 240), sessions.map { it.actualDuration })
        assertEquals(listOf(7, 0), sessions.map { it.actualRounds })
        assertEquals("park", sessions[0].notes)
        // Sessions added by hand are saved as completed.
        assertTrue(sessions.all { it.isCompleted })
    }

    @Test
    fun aZeroActiveTimeCannotBeSavedAndCloseStoresNothing() {
        val dialog = openAddDialog(host())
        // With zero active time, save is disabled; 5 seconds enables it, and 0 disables it again.
        assertFalse(dialog.binding.saveButton.isEnabled)
        dialog.binding.activeTimeDurationSeconds.input.setText("5")
        assertTrue(dialog.binding.saveButton.isEnabled)
        dialog.binding.activeTimeDurationSeconds.input.setText("0")
        assertFalse(dialog.binding.saveButton.isEnabled)
        dialog.binding.editSessionClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Close stores nothing, so stored() finds an empty table and returns null.
        assertNull(stored())
    }
}
