/*
 * Holds the weekly minutes goal and its streaks; id sits outside the constructor, so equality
 * ignores it.
 */
package goodtime.training.wod.timer.data.model

data class WeeklyGoal(var minutes: Int, var lastUpdateMillis: Long, var currentStreak: Int, var bestStreak: Int) {
    var id: Int = 0
}
