/*
 * Keeps a StatisticsMap's minutes and seconds in step with its two text inputs. An edit to either
 * input re-reads both, so the map never holds one fresh and one stale value.
 * StatisticsMap.checkBounds then decides what the TimeInputListener hears, and is told whether the
 * minutes input was the one edited.
 */
package goodtime.training.wod.timer.ui.stats

import android.text.Editable
import android.text.TextWatcher
import util.ViewUtils

/** Told how the time typed in a StatisticsMap relates to its bounds. */
interface TimeInputListener {
    fun setHasTime(hasTime: Boolean)
    fun setAtMaximum(atMaximum: Boolean)
    fun onBelowMinimum()
}

/** Reads both inputs of [map] after each edit and checks the bounds; kind 0 is the minutes input. */
class TimeTextWatcher(val kind: Int, val map: StatisticsMap) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        map.minutes = ViewUtils.parseInt(map.minutesInput.text.toString())
        map.seconds = ViewUtils.parseInt(map.secondsInput.text.toString())
        // The bounds are checked only after both fields are updated, so the check sees the pair as
        // typed.
        StatisticsMap.checkBounds(map, kind == 0)
    }
}
