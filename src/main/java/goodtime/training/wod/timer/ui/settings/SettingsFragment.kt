/*
 * Builds the settings screen over LocalStorage instead of the default shared preferences. It gives
 * two list settings a custom summary and runs the backup export in the background.
 */
package goodtime.training.wod.timer.ui.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.ui.BackgroundTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.preference.PreferenceFragmentCompat
import app.util.AppUtils
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/** The settings screen, stored in the app's settings file. */
class SettingsFragment : PreferenceFragmentCompat(), DIAware {
    override val di: DI by closestDI()
    private val preferenceHelper: PreferenceHelper by instance()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before the preferences are inflated, so they read their initial values from
        // LocalStorage.
        preferenceManager.preferenceDataStore = preferenceHelper.preferences
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // A list with no value chosen reads "not set".
        listOf("pref_voice", PreferenceHelper.FIRST_DAY_OF_WEEK).forEach { findPreference<ListPreference>(it)!!.summaryProvider = AppUtils() }
        // The key must exist in the preferences XML, or the !! throws.
        findPreference<Preference>("pref_backup_export")!!.setOnPreferenceClickListener {
            // Runs on the IO dispatcher in the fragment's lifecycle scope, so leaving the screen
            // cancels it; returning true marks the click as handled.
            lifecycleScope.launch(Dispatchers.IO) { BackgroundTask(requireActivity(), 1).invoke(this) }
            true
        }
    }
}
