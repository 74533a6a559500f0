/*
 * Starts MainActivity under Robolectric and checks several things: its first screen, the drawer
 * labels and chip bindings, and that a chip click posts a PrimaryButtonEvent on the default
 * EventBus. It also checks which chips and the start button are visible on each destination, and
 * that drawer rows and the bottom navigation move the NavController the same way. Every navigation
 * click is followed by idling the main looper, so fragment transactions finish before the
 * destination is read.
 */
package goodtime.training.wod.timer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.MainDrawerBindingImpl
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import events.PrimaryButtonEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() {
        // Without an opened database INSTANCE is null and nothing is reset.
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun startsOnTheCustomWorkoutScreenWithTheDrawerAndChipsBound() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's root view carries the drawer binding; rows and content_main are reached
        // through activity.binding.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(activity.binding.root)
        assertTrue(binding is MainDrawerBindingImpl)
        // Each row's label is the second child of its root.
        val rowLabel = { row: ViewDataBinding -> (row.root as android.view.ViewGroup).getChildAt(1) as TextView }
        assertEquals("Statistics", rowLabel(activity.binding.rowStatistics).text)
        assertEquals("Settings", rowLabel(activity.binding.rowSettings).text)
        assertEquals("Upgrade to PRO", rowLabel(activity.binding.rowDrawer).text)
        assertEquals("Filter", activity.binding.contentMain.filter.chip.text)
        assertEquals(R.id.custom, activity.navController.currentDestination!!.id)
    }

    class Subscriber {
        /**
         * Records every PrimaryButtonEvent in posting order.
         */
        val events = mutableListOf<Any>()

        @Subscribe
        fun on(event: PrimaryButtonEvent) {
            events += event
        }
    }

    @Test
    fun aChipClickReachesTheButtonEventSubscribers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        try {
            // Subscribe's default thread mode delivers on the posting thread, so the event is
            // counted without idling the looper.
            activity.binding.contentMain.newSession.chip.performClick()
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // Exactly one event, so a single click must not post twice.
        assertEquals(1, subscriber.events.size)
    }

    @Test
    fun eachChipAndTheStartButtonShowOnlyOnTheScreenWhereTheyAct() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.binding.contentMain
        // Order: filter, add, favorites, new session, start button.
        val shown = {
            listOf(content.filter.root, content.addSessionButton.root, content.favorites.root, content.newSession.root, content.startButton)
                .map { it.visibility == View.VISIBLE }
        }
        // The start destination, the custom screen, shows favorites, new session and start.
        assertEquals(listOf(false, false, true, true, true), shown())
        activity.findViewById<View>(R.id.statistics).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Statistics shows only filter and add.
        assertEquals(listOf(true, true, false, false, false), shown())
        activity.binding.rowSettings.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Settings shows none of the five.
        assertEquals(listOf(false, false, false, false, false), shown())
    }

    @Test
    fun drawerRowsNavigateAsTheBottomNavigationDoes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking the statistics row twice must not stack a second statistics entry: afterwards
        // the entry below it is still custom.
        repeat(2) {
            activity.binding.rowStatistics.root.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.statistics, activity.navController.currentDestination!!.id)
        assertEquals(R.id.custom, activity.navController.previousBackStackEntry!!.destination.id)
        // The bottom navigation item ids equal destination ids, and the selected item follows the
        // destination.
        activity.findViewById<View>(R.id.custom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.custom, activity.navController.currentDestination!!.id)
        assertEquals(R.id.custom, activity.binding.contentMain.bottomNavigationView.selectedItemId)
    }
}
