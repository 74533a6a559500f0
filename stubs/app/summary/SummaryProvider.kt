// Stand-in: androidx.preference's summary provider under the name and member that app.util.AppUtils implements.
package app.summary

import androidx.preference.Preference

interface SummaryProvider : Preference.SummaryProvider<Preference> {
    fun getListPreferenceSummary(preference: Preference): CharSequence?

    override fun provideSummary(preference: Preference): CharSequence? = getListPreferenceSummary(preference)
}
