/*
 * Drives the custom workout screen under Robolectric. Each test starts MainActivity, takes the
 * custom workout fragment from the navigation host and clicks through its session dialog, name
 * prompt, saved-workout list and favourites. It then checks the fragment's view model, its views
 * and the database. Database reads reach the tests through LiveData observers, so those steps poll
 * with waitFor, while plain UI steps only need idle. The last test builds SessionEditTextHelper
 * directly on bare text fields to check how typed values become session skeletons, and tearDown
 * resets the shared database after every test.
 */
package goodtime.training.wod.timer.ui.main.custom

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.SessionEditTextHelper
import com.google.android.material.textfield.TextInputEditText
import custom.CustomWorkoutDialog
import goodtime.training.wod.timer.MainActivity
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import org.junit.After
import com.google.android.material.chip.Chip
import goodtime.training.wod.timer.data.model.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.workout.dialog.SessionEditDialog
import v4.SessionInputListener
import java.security.InvalidParameterException

@RunWith(RobolectricTestRunner::class)
class CustomWorkoutTest {
    /**
     * Application context from Robolectric, used both to open the database and as the base of the
     * themed context for bare views.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start(); dialog() and favorites() read it, so start() must run before either is used.
     */
    private lateinit var fragment: CustomWorkoutFragment

    @After
    fun tearDown() {
        // The ?. skips reset when no instance was ever created, as in the test that only builds
        // SessionEditTextHelper.
        GoodtimeDatabase.INSTANCE?.reset()
    }

    /**
     * Runs every task queued on the main looper, which Robolectric does not run by itself, so
     * clicks that post fragment transactions take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): CustomWorkoutFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast assumes the navigation graph's start screen is CustomWorkoutFragment; any other
        // primary fragment throws ClassCastException here.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CustomWorkoutFragment
        return fragment
    }

    /**
     * Looked up again on every call because each add or row click shows a new SessionEditDialog
     * under the same tag; the cast fails when none is showing.
     */
    private fun dialog() = fragment.childFragmentManager.findFragmentByTag("SessionEditDialog") as SessionEditDialog

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 5000 ms, idling the main looper and sleeping 10 ms each round so work
        // finished off the main thread can post its results. The final assertTrue turns a timeout
        // into a failure instead of a silent pass.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        assertTrue(condition())
    }

    @Test
    fun sessionsAreAddedAndEditedInTheSessionDialog() {
        start()
        assertEquals(View.VISIBLE, fragment.binding.title.visibility)
        // The first add only opens the dialog and closes it, to prove that close leaves skeletons
        // empty.
        fragment.binding.addButton.chip.performClick()
        idle()
        // Closing adds nothing.
        dialog().binding.closeButton.performClick()
        idle()
        assertTrue(fragment.viewModel.skeletons.isEmpty())
        fragment.binding.addButton.chip.performClick()
        idle()
        // A new session defaults to 900 s of AMRAP, named 15:00 AMRAP, and is saved as
        // SessionSkeleton(0, 900, 0, 0, AMRAP).
        assertEquals("15:00 AMRAP", dialog().sectionEditTexts.sectionName.text.toString())
        dialog().binding.saveButton.performClick()
        idle()
        assertEquals(listOf(SessionSkeleton(0, 900, 0, 0, SessionType.AMRAP)), fragment.viewModel.skeletons)
        assertEquals(1, fragment.binding.recycler.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.saveButton.root.visibility)
        assertEquals("15:00", fragment.binding.header.title.text)

        // The recycler creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        fragment.binding.recycler.measure(1000, 1000); fragment.binding.recycler.layout(0, 0, 1000, 1000)
        fragment.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Clicking the row edits that skeleton: 900 s shows as 15 minutes, and typing 10 saves 10
        // × 60 = 600 s in place, so there is still a single skeleton.
        assertEquals("15", dialog().sessionEditTextHelper.genericMinutesEt!!.text.toString())
        dialog().sessionEditTextHelper.genericMinutesEt!!.setText("10")
        dialog().binding.saveButton.performClick()
        idle()
        assertEquals(600, fragment.viewModel.skeletons.single().duration)
    }

    @Test
    fun aWorkoutIsSavedUnderANameThenDeletedWhichResetsIt() {
        start()
        // Adding straight to the view model gives the save button a session to store without going
        // through the session dialog.
        fragment.viewModel.skeletons += SessionSkeleton(0, 60, type = SessionType.REST)
        fragment.binding.saveButton.chip.performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        (ask.findViewById<EditText>(android.R.id.edit) ?: findEditText(ask.window!!.decorView)).setText("Mine")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dao = GoodtimeDatabase.getDatabase(app).customWorkoutSkeletonDao()
        var saved: CustomWorkoutSkeleton? = null
        // observeForever keeps the LiveData active without a lifecycle owner, so waitFor can see
        // both the stored row and the view model taking the name.
        dao.get("Mine").observeForever { saved = it }
        waitFor { saved != null && fragment.viewModel.name == "Mine" }

        var names = emptyList<String>()
        dao.get().observeForever { list -> names = list.map { it.name } }
        waitFor { "Mine" in names }
        // The saved-workout list is shown directly on the fragment's child manager. Setting chosen
        // to the row named Mine and clicking the neutral button deletes it.
        val list = CustomWorkoutDialog()
        list.show(fragment.childFragmentManager, "CustomWorkoutDialog")
        idle()
        list.chosen = list.workouts.indexOfFirst { it.name == "Mine" }
        (list.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Deleting the workout that is loaded clears the view model's name and its skeletons.
        waitFor { "Mine" !in names && fragment.viewModel.name == null }
        assertTrue(fragment.viewModel.skeletons.isEmpty())
    }

    /** Opens the session dialog in favourites mode on [type] and waits for its [count] favourites. */
    private fun favorites(type: String, count: Int): com.google.android.material.chip.ChipGroup {
        fragment.binding.addButton.chip.performClick()
        idle()
        dialog().binding.modeGroup.check(R.id.radio_button_from_favorites)
        (0 until dialog().binding.typeChips.childCount).map { dialog().binding.typeChips.getChildAt(it) as Chip }
            .first { it.text == type }.performClick()
        // waitFor demands exactly count chips, so a type holding a different number of favourites
        // fails the test.
        waitFor { dialog().binding.favorites.childCount == count }
        return dialog().binding.favorites
    }

    @Test
    fun aFavouriteIsAddedWithoutItsIdOnceChosenAndOnlyTheTypesFavouritesShow() {
        start()
        val favorites = favorites("HIIT", 1)
        // No favourite is chosen yet, so save stays disabled.
        assertFalse(dialog().binding.saveButton.isEnabled)
        // A REST favourite stored while HIIT is shown must not join the chips. The ten
        // idle-and-sleep rounds give the database time to emit before the check.
        runBlocking { GoodtimeDatabase.getDatabase(app).sessionSkeletonDao().add(SessionSkeleton(0, 45, type = SessionType.REST)) }
        repeat(10) { idle(); Thread.sleep(10) }
        assertEquals(listOf("8 × 00:20 / 00:10 HIIT"), (0 until favorites.childCount).map { (favorites.getChildAt(it) as Chip).text.toString() })
        favorites.getChildAt(0).performClick()
        dialog().binding.saveButton.performClick()
        idle()
        // The chosen favourite comes back with id 0, so saving adds a fresh skeleton carrying its
        // values 20, 10 and 8.
        assertEquals(listOf(SessionSkeleton(0, 20, 10, 8, SessionType.HIIT)), fragment.viewModel.skeletons)
        // Saved unchanged from the session dialog, the row leaves the workout unchanged.
        fragment.viewModel.changed = false
        fragment.binding.recycler.measure(1000, 1000); fragment.binding.recycler.layout(0, 0, 1000, 1000)
        fragment.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        dialog().binding.saveButton.performClick()
        idle()
        assertFalse(fragment.viewModel.changed)
    }

    @Test
    fun savingALoadedWorkoutUnderItsOwnNameKeepsTheNameOfItsRecordedSessions() {
        start()
        val db = GoodtimeDatabase.getDatabase(app)
        // The workout named 4 x Tabata must be present in savedWorkouts before it can be taken out
        // and loaded.
        waitFor { fragment.savedWorkouts.value?.any { it.name == "4 x Tabata" } == true }
        // A recorded session carrying the workout's name; saving the workout again under that same
        // name must leave this name as it is.
        runBlocking { db.sessionDao().add(Session(actualDuration = 60, name = "4 x Tabata", timestamp = 1)) }
        val tabata = fragment.savedWorkouts.value!!.first { it.name == "4 x Tabata" }
        fragment.load(tabata)
        fragment.viewModel.skeletons += SessionSkeleton(0, 60, type = SessionType.REST)
        fragment.save("4 x Tabata")
        var recorded: List<Session> = emptyList()
        db.sessionDao().get().observeForever { recorded = it }
        // The saved workout gains the one REST skeleton added above, so its sessions count is the
        // loaded count plus one.
        waitFor { fragment.savedWorkouts.value?.first { it.name == "4 x Tabata" }?.sessions?.size == tabata.sessions.size + 1 }
        waitFor { recorded.isNotEmpty() }
        // single() also fails if saving added or duplicated recorded sessions.
        assertEquals("4 x Tabata", recorded.single().name)
    }

    @Test
    fun aLongClickDeletesAFavouriteAfterAskingWhileTheSettingIsOnAndAtOnceWhenOff() {
        start()
        var favorites = favorites("HIIT", 1)
        // The long click asks through DeleteSessionDialog, whose title quotes the chip text.
        // Ticking its check box turns off pref_show_delete_confirmation_dialog, as the later
        // assertFalse confirms.
        favorites.getChildAt(0).performLongClick()
        idle()
        val ask = dialog().childFragmentManager.findFragmentByTag("DeleteSessionDialog") as app.ui.DeleteSessionDialog
        assertEquals("Delete 8 × 00:20 / 00:10 HIIT?", shadowOf(ask.dialog as android.app.AlertDialog).title)
        ask.binding.checkBox.isChecked = true
        (ask.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { favorites.childCount == 0 }
        // With the only HIIT favourite gone, the empty view is shown.
        assertEquals(View.VISIBLE, dialog().binding.favoritesEmpty.visibility)
        assertFalse(storage.LocalStorage(app).getBoolean("pref_show_delete_confirmation_dialog", true))
        // Dismissing lets the next favorites() call open a fresh session dialog that the tag
        // lookup will find.
        dialog().dismiss()
        idle()
        favorites = favorites("AMRAP", 3)
        favorites.getChildAt(0).performLongClick()
        idle()
        // With the setting off, no confirmation fragment is added and the favourite goes at once,
        // leaving 2 of 3.
        assertNull(dialog().childFragmentManager.findFragmentByTag("DeleteSessionDialog"))
        waitFor { favorites.childCount == 2 }
    }

    /**
     * Depth-first search: runCatching drops branches whose cast to ViewGroup fails or that hold no
     * EditText, and the outer first() throws NoSuchElementException when the whole tree has none.
     */
    private fun findEditText(view: View): EditText =
        if (view is EditText) view else (0 until (view as android.view.ViewGroup).childCount)
            .mapNotNull { runCatching { findEditText(view.getChildAt(it)) }.getOrNull() }.first()

    /**
     * SessionEditTextHelper requires a listener; this one ignores every input change.
     */
    class Inputs : SessionInputListener {
        override fun onSessionInputChanged(index: Int) {}
    }

    @Test
    fun typedValuesBuildASessionPerTypeAndOnlyTimedTypesHaveAComputedDuration() {
        // Eight bare text fields built on the app theme are handed to the helper in order.
        val inputs = List(8) { TextInputEditText(androidx.appcompat.view.ContextThemeWrapper(app, R.style.AppTheme)) }
        val helper = SessionEditTextHelper(Inputs(), inputs[0], inputs[1], inputs[2], inputs[3], inputs[4], inputs[5], inputs[6], inputs[7], SessionType.HIIT)
        helper.setDefaultValues()
        // HIIT defaults give 20, 10 and 8, the same values as the HIIT favourite in the tests
        // above.
        assertEquals(SessionSkeleton(0, 20, 10, 8, SessionType.HIIT), helper.buildSession())
        helper.sessionType = SessionType.INTERVALS
        helper.setDefaultValues()
        // Switching the type and resetting defaults gives INTERVALS its own values, 60 and 10.
        assertEquals(SessionSkeleton(0, 60, 0, 10, SessionType.INTERVALS), helper.buildSession())
        helper.sessionType = SessionType.REST
        // The first two fields read as minutes and seconds, giving 1 × 60 + 75 = 135; seconds
        // above 59 are not capped.
        inputs[0].setText("01")
        inputs[1].setText("75")
        assertEquals(135, helper.buildSession().duration)
        // Passes only on InvalidParameterException. The AssertionError reports a HIIT duration
        // that was computed, and any other exception propagates.
        try {
            helper.computeDuration(SessionType.HIIT)
            throw AssertionError("HIIT has no computed duration")
        } catch (expected: InvalidParameterException) {
        }
    }
}
