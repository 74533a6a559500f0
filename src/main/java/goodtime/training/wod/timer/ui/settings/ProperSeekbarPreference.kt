/*
 * Shows an integer setting as a Material slider in its own layout. The stored value is read on
 * every bind, and slider changes go to SliderChangeListener.
 */
package goodtime.training.wod.timer.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.slider.Slider
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.ui.stats.SliderChangeListener

/** A preference shown as a slider whose moves are stored in the preference data store. */
class ProperSeekbarPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    init {
        layoutResource = R.layout.preference_slider
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val slider = holder.findViewById(R.id.slider) as Slider
        // Falls back to 0 when no data store is set, then clamps to the slider's range; for
        // example, a stored 120 on a slider ending at 60 shows 60.
        slider.value = (preferenceDataStore?.getInt(key, 0) ?: 0).toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        // Passes 1 and this preference to the listener that handles slider moves.
        slider.addOnChangeListener(SliderChangeListener(1, this))
    }
}
