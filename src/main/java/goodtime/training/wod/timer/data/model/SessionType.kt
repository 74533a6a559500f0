/*
 * Lists the session kinds, each with a fixed integer code from 0 to 4.
 */
package goodtime.training.wod.timer.data.model

/** The kinds of timed session; [value] is what the database stores. */
enum class SessionType(val value: Int) {
    AMRAP(0), FOR_TIME(1), INTERVALS(2), HIIT(3), REST(4)
}
