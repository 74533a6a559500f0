/*
 * Opens the settings screen from MainActivity's drawer row and checks that changes made on its
 * preferences reach the app's PreferenceHelper and SharedPreferences. The helper comes from the
 * activity's Kodein container, so it reads the same storage the screen writes. List and switch
 * values are set on Preference objects found by key, while the switch and the slider are reached
 * as laid-out rows by adapter position.
 */
package goodtime.training.wod.timer.ui.settings

import android.os.Looper
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import goodtime.training.wod.timer.MainActivity
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() {
        GoodtimeDatabase.INSTANCE?.reset()
    }

    @Test
    fun theDrawerOpensSettingsWhoseValuesTheAppReads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.rowSettings.root.performClick()
        // Idling commits the navigation, after which the host's primary fragment is the settings
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // direct.instance fetches the PreferenceHelper the app itself uses, not a new one, so the
        // test reads what the screen writes.
        val helper = activity.di.direct.instance<PreferenceHelper>()

        // Unset lists read "not set"; a chosen value shows its entry and reaches the chart's weeks.
        val firstDay = settings.findPreference<ListPreference>(PreferenceHelper.FIRST_DAY_OF_WEEK)!!
        assertEquals("Not set", firstDay.summary)
        // Value 7 shows as Sunday and comes back from firstDayOfWeek as DayOfWeek.SUNDAY, matching
        // java.time numbering, where 7 is Sunday.
        firstDay.value = "7"
        assertEquals("Sunday", firstDay.summary)
        assertEquals(DayOfWeek.SUNDAY, PreferenceHelper.firstDayOfWeek())
        settings.findPreference<ListPreference>("pref_voice")!!.value = "1"
        assertEquals(1, helper.getVoice())

        val dnd = settings.findPreference<SwitchPreferenceCompat>("pref_dnd_mode")!!
        // Laying out creates the view holders; positions 0 and 1 depend on the order of
        // preferences on the screen.
        settings.listView.measure(1000, 2000); settings.listView.layout(0, 0, 1000, 2000)
        // Clicking the row toggles the switch, and the new state is written straight to shared
        // preferences.
        settings.listView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(dnd.isChecked)
        assertTrue(helper.preferences.sharedPreferences.getBoolean("pref_dnd_mode", false))

        val slider = settings.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Slider>(R.id.slider)
        // The slider's float 10f is stored as the int 10 under pref_countdown; the -1 default
        // would reveal a missing key.
        slider.value = 10f
        assertEquals(10, helper.preferences.getInt("pref_countdown", -1))
    }
}
