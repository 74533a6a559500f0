package goodtime.training.wod.timer.ui.stats

/** The chart's bar span, in the order of the period spinner's entries. */
enum class StatsPeriod { DAY, WEEK, MONTH }
