/*
 * Backs a preference screen with one private SharedPreferences file. Each put writes through an
 * editor with apply, which updates memory at once and saves to disk in the background. Each get
 * returns the given default when the key is absent. Only string, int and boolean values are
 * handled here; other types fall to PreferenceDataStore's own methods.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore

/** The app's settings file, also the data store of its preference screen. */
class LocalStorage(context: Context) : PreferenceDataStore() {
    /**
     * Renaming the file would leave saved settings behind in the old one.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("GoodtimeTrainingSharedPreferences", Context.MODE_PRIVATE)

    override fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()
    override fun getString(key: String, defValue: String?) = sharedPreferences.getString(key, defValue)
    override fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    override fun getInt(key: String, defValue: Int) = sharedPreferences.getInt(key, defValue)
    override fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    override fun getBoolean(key: String, defValue: Boolean) = sharedPreferences.getBoolean(key, defValue)
}
