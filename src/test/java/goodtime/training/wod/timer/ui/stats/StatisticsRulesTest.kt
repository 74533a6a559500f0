/*
 * Checks two pieces of statistics logic without starting an activity. StatisticsMap keeps a
 * minutes and seconds pair between a minimum and a maximum and reports to a TimeInputListener.
 * MultiTypeHolder sums sessions into week or month totals for a BarChart and picks the axis top.
 * Views are built on a themed context, and the chart period is chosen through a spinner filled
 * from R.array.stats_periods.
 */
package goodtime.training.wod.timer.ui.stats

import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.view.ContextThemeWrapper
import app.multitype.MultiTypeHolder
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.textfield.TextInputEditText
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class StatisticsRulesTest {
    /**
     * Built on AppTheme so the bare Material text fields, spinner and chart get the app's theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Records each listener call as text so assertions can check the order; takeLast skips calls
     * made while the map sets itself up.
     */
    class Recorder : TimeInputListener {
        val calls = mutableListOf<String>()
        override fun setHasTime(hasTime: Boolean) { calls += "hasTime $hasTime" }
        override fun setAtMaximum(atMaximum: Boolean) { calls += "atMaximum $atMaximum" }
        override fun onBelowMinimum() { calls += "belowMinimum" }
    }

    @Test
    fun checkBoundsResetsToTheMaximumAndToAnEnforcedMinimum() {
        val minutes = TextInputEditText(context)
        val seconds = TextInputEditText(context)
        val recorder = Recorder()
        // The map starts at 90 s, with 60 as the minimum and 600 as the maximum; the true flag
        // turns on resetting below the minimum, as the Enforced check shows.
        val map = StatisticsMap(recorder, true, minutes, seconds, 90, 60, 600)
        assertEquals(90, map.totalSeconds())
        // 15 minutes is 900 s, over 600, so the fields reset to 10 and 0 and the listener hears
        // hasTime and atMaximum.
        minutes.setText("15")
        assertEquals(listOf("10", "0"), listOf(minutes.text.toString(), seconds.text.toString()))
        assertEquals(600, map.totalSeconds())
        assertEquals(listOf("hasTime true", "atMaximum true"), recorder.calls.takeLast(2))
        minutes.setText("0")
        // Enforced: the time goes back to the minimum.
        assertEquals(listOf("1", "0"), listOf(minutes.text.toString(), seconds.text.toString()))
        assertEquals(60, map.totalSeconds())
        // When the two bounds are equal nothing is reset, and the listener hears of a time below them.
        val fixed = Recorder()
        val fixedMinutes = TextInputEditText(context)
        val fixedSeconds = TextInputEditText(context)
        // With minimum, maximum and start all 60, typing 0 resets nothing.
        StatisticsMap(fixed, true, fixedMinutes, fixedSeconds, 60, 60, 60)
        fixedMinutes.setText("0")
        assertEquals(listOf("hasTime false", "atMaximum false", "belowMinimum"), fixed.calls.takeLast(3))
    }

    /**
     * The holder is built on the chart and spinner first; the period is picked afterwards, without
     * animation.
     */
    private fun chart(period: Int): Pair<MultiTypeHolder, BarChart> {
        val spinner = Spinner(context)
        spinner.adapter = ArrayAdapter.createFromResource(context, R.array.stats_periods, android.R.layout.simple_spinner_item)
        val chart = BarChart(context)
        val holder = MultiTypeHolder(chart, spinner)
        spinner.setSelection(period, false)
        return holder to chart
    }

    /**
     * Local midnight of the date plus a fixed 3_600_000 ms keeps the timestamp inside that day in
     * the system zone.
     */
    private fun at(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000

    private fun totals(chart: BarChart) = (chart.data.i[0] as x2.b_2).o.map { (it as x2.f_2).g }

    @Test
    fun sessionsAreSummedPerWeekOrMonthWithEmptyPeriodsFilledAndTheAxisRounded() {
        val today = LocalDate.now()
        val (weekly, weekChart) = chart(1)
        // Two weeks apart, so the empty week between them is filled with 0 and the last three
        // totals read 250, 0, 200.
        weekly.setSessions(listOf(Session(actualDuration = 200, timestamp = at(today)), Session(actualDuration = 250, timestamp = at(today.minusWeeks(2)))))
        val weeks = totals(weekChart)
        assertEquals(listOf(250f, 0f, 200f), weeks.takeLast(3))
        // A maximum up to 300 seconds keeps the default axis top.
        assertEquals(300f, weekChart.axisLeft.y)

        // Index 2 selects the month period.
        val (monthly, monthChart) = chart(2)
        // Both sessions fall today, in the same month, so they add up to 100 + 230 = 330.
        monthly.setSessions(listOf(Session(actualDuration = 100, timestamp = at(today)), Session(actualDuration = 230, timestamp = at(today))))
        assertEquals(330f, totals(monthChart).last())
        // Above 300 seconds the top rounds up to a multiple of 20.
        assertEquals(340f, monthChart.axisLeft.y)
    }
}
