/*
 * Inflates each data-binding layout of the app under Robolectric and checks that it produces the
 * expected generated binding class and shows its bound texts. The activity is started first so its
 * inflater and theme serve every layout; the drawer and content bindings are taken from the
 * activity itself. The casts confirm which class each layout generates. Where values are set,
 * executePendingBindings applies them before the assertions.
 */
package goodtime.training.wod.timer

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.ChipIconBindingImpl
import app.ui.binding.CompletedSessionSheetBinding
import app.ui.binding.EditSessionSheetBinding
import app.ui.binding.IconTextBindingImpl
import app.ui.binding.IconTextViewBindingImpl
import app.ui.binding.IntervalTimerSetupBinding
import app.ui.binding.MainBinding
import app.ui.binding.MainDrawerBindingImpl
import app.ui.binding.SessionFormBindingImpl
import app.ui.binding.SessionListBindingImpl
import app.ui.binding.TextInputBindingImpl
import app.ui.binding.TextInputSectionBindingImpl
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly started
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val inflater = activity.layoutInflater

    /**
     * Inflated with no parent. The cast throws ClassCastException if the layout generates a
     * different binding class, and pending bindings run so values are in the views before any
     * assertion.
     */
    private inline fun <reified T : ViewDataBinding> bind(layout: Int): T =
        (DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false) as T).also { it.executePendingBindings() }

    @After
    fun tearDown() {
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun eachDataBoundLayoutInflatesIntoItsBindingAndShowsItsValues() {
        // A drawer row's label is its root's second child, read as a TextView.
        val label = { row: ViewDataBinding -> ((row.root as ViewGroup).getChildAt(1) as TextView).text }
        // The activity binds activity_main, and content_main inside it.
        val drawer = DataBindingUtil.getBinding<ViewDataBinding>(activity.binding.root) as MainDrawerBindingImpl
        assertEquals(listOf("Statistics", "Settings", "Upgrade to PRO"), listOf(drawer.rowStatistics, drawer.rowSettings, drawer.rowDrawer).map(label))
        val content = drawer.contentMain as MainBinding
        // Each content chip is a nested binding that exposes its chip view.
        assertEquals(listOf("Filter", "Add", "Favorites", "New"),
            listOf(content.filter, content.addSessionButton, content.favorites, content.newSession).map { it.chip.text })
        val chip = bind<ChipIconBindingImpl>(R.layout.button_view)
        // The setter only schedules the change; executePendingBindings applies it now.
        chip.setText("Start")
        chip.executePendingBindings()
        assertEquals("Start", chip.chip.text)
        val custom = bind<SessionListBindingImpl>(R.layout.fragment_custom)
        assertEquals("Add session", custom.addButton.chip.text)
        val row = bind<IconTextBindingImpl>(R.layout.row_drawer)
        row.setLabel("Row")
        row.executePendingBindings()
        assertEquals("Row", label(row))
        bind<IconTextViewBindingImpl>(R.layout.row_drawer_green)
        val section = bind<IntervalTimerSetupBinding>(R.layout.section_edit_text_views)
        // A set of size 8 shows that the eight properties point at eight different views, so no
        // two inputs share one.
        assertEquals(8, listOf(section.intervalMinutesInput, section.intervalSecondsInput, section.hiitRoundsInput,
            section.hiitMinutesInput, section.hiitRestSecondsInput, section.intervalRoundsInput, section.hiitSecondsInput,
            section.restSecondsInput).map { it.input }.toSet().size)
        // Binds without assertions still check that inflation succeeds and that the cast matches.
        bind<EditSessionSheetBinding>(R.layout.dialog_add_to_statistics)
        val completed = bind<CompletedSessionSheetBinding>(R.layout.dialog_edit_completed_workout)
        // Confirms the generated fields are bound to the views carrying these ids.
        assertEquals(R.id.is_completed, completed.completedCheckbox.id)
        assertEquals(R.id.enable_rounds, completed.roundsCheckbox.id)
        bind<SessionFormBindingImpl>(R.layout.section_finished_workout)
        bind<TextInputBindingImpl>(R.layout.text_input_layout_section_large)
        bind<TextInputSectionBindingImpl>(R.layout.text_input_layout_section_medium)
    }
}
