/*
 * Builds display text for sessions from their numbers, using mm:ss for every duration.
 */
package format

import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Texts for sessions: names, dates and durations. */
object SessionFormatter {
    /** "15:00 AMRAP", "8 × 00:20 / 00:10 HIIT", "10 × 01:00 Intervals". */
    @JvmStatic
    fun formatSkeleton(skeleton: SessionSkeleton): String = when (skeleton.type) {
        // With no else branch, this when covers every SessionType, so a new type needs its own
        // text here.
        SessionType.AMRAP -> "${formatDuration(skeleton.duration)} AMRAP"
        SessionType.FOR_TIME -> "${formatDuration(skeleton.duration)} For Time"
        SessionType.REST -> "${formatDuration(skeleton.duration)} Rest"
        SessionType.INTERVALS -> "${skeleton.numRounds} × ${formatDuration(skeleton.duration)} Intervals"
        SessionType.HIIT ->
            "${skeleton.numRounds} × ${formatDuration(skeleton.duration)} / ${formatDuration(skeleton.breakDuration)} HIIT"
    }

    @JvmStatic
    fun buildSessionName(skeleton: SessionSkeleton) = formatSkeleton(skeleton)

    @JvmStatic
    fun formatTimestamp(timestamp: Long): String = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("EEE', 'MMM d', ' yyyy' 'HH:mm"))

    /** Seconds as mm:ss, e.g. 750 as "12:30". */
    @JvmStatic
    fun formatDuration(seconds: Int) = toMinutesAndSeconds(seconds).let { "%02d:%02d".format(it.first, it.second) }

    @JvmStatic
    fun toMinutesAndSeconds(seconds: Int): Pair<Int, Int> = Pair(seconds / 60, seconds % 60)
}
