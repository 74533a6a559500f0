/*
 * Formats the statistics chart's axis labels. StatsXAxisFormatter treats a bar's x value as an
 * index into dates and shapes the label by rangeType, which can be changed on an existing
 * formatter. StatsAxisFormatter turns second values into whole minutes.
 */
package goodtime.training.wod.timer.ui.stats

import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields

/** Labels bar i with the date in [dates] at that index, as a day, week or month per [rangeType]. */
class StatsXAxisFormatter(val dates: List<LocalDate>, var rangeType: StatsPeriod) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // x is truncated to an index, so 2.9 labels the third date; indexes outside dates get an
        // empty label.
        val date = dates.getOrNull(value.toInt()) ?: return ""
        return when (rangeType) {
            // Month names follow the default locale, for example "5 Mar".
            StatsPeriod.DAY -> date.format(DateTimeFormatter.ofPattern("d MMM"))
            // A week bucket starts on the first day of the week setting; the ISO week it stands for
            // is the one that holds most of its days, the one of its fourth day.
            StatsPeriod.WEEK -> "W" + date.plusDays(3).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
            // Two-digit year, as in "Mar 24".
            StatsPeriod.MONTH -> date.format(DateTimeFormatter.ofPattern("MMM yy"))
        }
    }
}

/** Labels the time axis, whose values are seconds, in whole minutes. */
class StatsAxisFormatter : ValueFormatter() {
    /**
     * Truncates: 150 seconds gives "2 min", and 59 seconds gives "0 min".
     */
    override fun getFormattedValue(value: Float): String = "${(value / 60).toInt()} min"
}

/** The chart's x axis renderer; the chart draws the labels through the axis's formatter. */
class StatsXAxisRenderer(val viewPortHandler: f3.g_2, val xAxis: w2.g_2, val transformer: d7.g_2)
