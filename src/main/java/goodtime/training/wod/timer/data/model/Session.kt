/*
 * Holds a recorded workout: the planned skeleton, the actual results, the notes and the time it
 * was recorded.
 */
package goodtime.training.wod.timer.data.model

/** A finished (or stopped) session as recorded; [name] is the custom workout it belongs to. */
data class Session(
    var id: Long = 0,
    var skeleton: SessionSkeleton = SessionSkeleton(),
    var actualDuration: Int = 0,
    var actualRounds: Int = 0,
    var actualReps: Int = 0,
    var notes: String? = null,
    var name: String? = null,
    var timestamp: Long = 0,
    var isCompleted: Boolean = false,
    var isTimeBased: Boolean = false,
) {
    /**
     * Example: name "Legs" gives true and a null name gives false.
     */
    val isCustom: Boolean get() = name != null
}
