/*
 * Dispatches spinner selections by type to a target that must match it: 0 changes the stats
 * chart's period, 1 unhides the popup list's selection, and any other type writes the chosen entry
 * value to a DropDownPreference.
 */
package goodtime.training.wod.timer.ui.stats

import android.view.View
import android.widget.AdapterView

import androidx.preference.DropDownPreference

import app.multitype.MultiTypeHolder

import com.github.mikephil.charting.charts.BarChart

import popup.ListPopup

class SpinnerItemSelectedListener(
  val type: Int,
  private val target: Any
) : AdapterView.OnItemSelectedListener {


  override fun onNothingSelected(parent: AdapterView<*>?) {
  }

  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    when (type) {
      0 -> handleFirst(target, position)
      1 -> handleSecond(target, position)
      else -> handleThird(target, position)
    }
  }

  private fun handleFirst(target: Any, position: Int) {
    val columnChartView = (target as MultiTypeHolder).primary as BarChart
    val xAxisRenderer = columnChartView.xAxis.f as StatsXAxisFormatter
    // Spinner positions must follow StatsPeriod's declaration order. The holder's stored sessions
    // are then passed back to setSessions, which is skipped when they are null.
    val statsPeriod = StatsPeriod.values()[position]
    xAxisRenderer.rangeType = statsPeriod
    (target.quaternary as List<goodtime.training.wod.timer.data.model.Session>?)?.also {
      target.setSessions(it)
    }
  }

  private fun handleSecond(target: Any, position: Int) {
    // -1 is AdapterView's invalid position.
    if (position != -1) {
      (target as ListPopup).dropDownList?.setListSelectionHidden(false)
    }
  }

  private fun handleThird(target: Any, position: Int) {
    val pref = (target as DropDownPreference)
    if (position >= 0) {
      val value = pref.entryValues[position].toString()
      // Writes only on change, so choosing the current entry again leaves the preference
      // untouched.
      if (value != pref.value) {
        pref.value = value
      }
    }
  }

  private fun <T : AdapterView<*>> T.ignoreFirst() {}

  private fun <T : AdapterView<*>> T.ignoreSecond() {}

  private fun <T : AdapterView<*>> T.ignoreThird() {}
}
