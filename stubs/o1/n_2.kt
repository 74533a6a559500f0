// Stand-in: androidx.preference's summary provider under its obfuscated name, e giving the summary.
package o1

import androidx.preference.Preference

interface n_2<T : Preference> : Preference.SummaryProvider<T> {
    fun e(preference: T): CharSequence?

    override fun provideSummary(preference: T): CharSequence? = e(preference)
}
