package goodtime.training.wod.timer.ui.stats

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields

/** Labels bar i with the date in [dates] at that index, as a day, week or month per [rangeType]. */
class StatsXAxisFormatter(val dates: List<LocalDate>, var rangeType: StatsPeriod) {
    fun getFormattedValue(value: Float): String {
        val date = dates.getOrNull(value.toInt()) ?: return ""
        return when (rangeType) {
            StatsPeriod.DAY -> date.format(DateTimeFormatter.ofPattern("d MMM"))
            StatsPeriod.WEEK -> "W" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
            StatsPeriod.MONTH -> date.format(DateTimeFormatter.ofPattern("MMM yy"))
        }
    }
}

/** Labels the time axis, whose values are seconds, in whole minutes. */
class StatsAxisFormatter {
    fun getFormattedValue(value: Float): String = "${(value / 60).toInt()} min"
}

/** Draws the x axis labels of the chart's viewport. */
class StatsXAxisRenderer(val viewPortHandler: f3.g_2, val xAxis: w2.g_2, val transformer: d7.g_2) {
    /** The label of each bar index in [range], through the axis's formatter. */
    fun labels(range: IntRange): List<String> =
        range.map { (xAxis.f as StatsXAxisFormatter?)?.getFormattedValue(it.toFloat()) ?: it.toString() }
}
