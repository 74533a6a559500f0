/*
 * Routes slider changes by type: 0 passes them to EditWeeklyGoalDialog's handler, and any other
 * type stores the value, truncated to Int, as "pref_countdown" in the preference's LocalStorage.
 * The target must match the type, or the cast throws.
 */
package goodtime.training.wod.timer.ui.stats

import com.google.android.material.slider.Slider

import storage.LocalStorage
import goodtime.training.wod.timer.ui.settings.ProperSeekbarPreference

class SliderChangeListener(
  val type: Int,
  private val target: Any
) : Slider.OnChangeListener {
  override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
    when (type) {
      0 -> EditWeeklyGoalDialog.onSliderValueChange(target as EditWeeklyGoalDialog, slider, value, fromUser)
      else -> {
        ((target as ProperSeekbarPreference).preferenceDataStore as LocalStorage)
          .putInt("pref_countdown", value.toInt())
      }
    }
  }
}
