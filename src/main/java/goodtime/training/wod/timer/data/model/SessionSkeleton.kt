package goodtime.training.wod.timer.data.model

/**
 * A session as planned: durations in seconds. For HIIT, [duration] is the work time and
 * [breakDuration] the rest time of each of the [numRounds] rounds.
 */
data class SessionSkeleton(
    var id: Long = 0,
    var duration: Int = 0,
    var breakDuration: Int = 0,
    var numRounds: Int = 0,
    var type: SessionType = SessionType.AMRAP,
)
