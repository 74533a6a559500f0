/*
 * Lists the timer's three states: inactive, active and finished.
 */
package goodtime.training.wod.timer.common

enum class TimerState { INACTIVE, ACTIVE, FINISHED }
