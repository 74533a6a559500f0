package goodtime.training.wod.timer

import android.os.Looper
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
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun startsOnTheCustomWorkoutScreenWithTheDrawerAndChipsBound() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(activity.binding.root)
        assertTrue(binding is MainDrawerBindingImpl)
        val rowLabel = { row: ViewDataBinding -> (row.root as android.view.ViewGroup).getChildAt(1) as TextView }
        assertEquals("Statistics", rowLabel(activity.binding.rowStatistics).text)
        assertEquals("Settings", rowLabel(activity.binding.rowSettings).text)
        assertEquals("Upgrade to PRO", rowLabel(activity.binding.rowDrawer).text)
        assertEquals("Filter", activity.binding.contentMain.filter.chip.text)
        assertEquals(R.id.custom, activity.navController.currentDestination!!.id)
    }

    class Subscriber {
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
            activity.binding.contentMain.newSession.chip.performClick()
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(1, subscriber.events.size)
    }
}
