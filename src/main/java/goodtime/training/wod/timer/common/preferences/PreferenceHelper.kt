/*
 * Gives typed reads of app settings stored in LocalStorage, and defines their key names. Instance
 * reads go through the injected storage. The first-day-of-week read is static and opens
 * LocalStorage on the application context itself, so it needs no helper instance.
 */
package goodtime.training.wod.timer.common.preferences

import goodtime.training.wod.timer.GoodtimeApplication
import storage.LocalStorage
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/** Reads and writes the app's settings through [preferences]. */
class PreferenceHelper(val preferences: LocalStorage) {
    /**
     * Voice is on until the user turns it off.
     */
    fun isVoiceEnabled() = preferences.getBoolean(VOICE_ENABLED, true)

    /** The chosen voice: 0 or 1. */
    fun getVoice() = preferences.getString(VOICE, "0")!!.toInt()

    /**
     * Example for firstDayOfWeek: with nothing stored and a US default locale it returns SUNDAY,
     * and a stored "7" also gives SUNDAY; DayOfWeek.of throws for a stored number outside 1 to 7.
     */
    companion object {
        const val FIRST_DAY_OF_WEEK = "pref_first_day_of_week"
        const val VOICE_ENABLED = "pref_voice_enabled"
        // Stored as a string, so getVoice parses it; a value that is not a number makes toInt
        // throw.
        const val VOICE = "pref_voice"

        /** The stored first day of the week (1 = Monday), or the locale's when none is stored. */
        @JvmStatic
        fun firstDayOfWeek(): DayOfWeek = LocalStorage(GoodtimeApplication.context).getString(FIRST_DAY_OF_WEEK, null)
            ?.let { DayOfWeek.of(it.toInt()) } ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek
    }
}
