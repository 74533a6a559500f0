package goodtime.training.wod.timer.ui.stats

import goodtime.training.wod.timer.data.model.WeeklyGoal

/** The weekly goal being edited. */
class WeeklyGoalHolder(var goal: WeeklyGoal)
