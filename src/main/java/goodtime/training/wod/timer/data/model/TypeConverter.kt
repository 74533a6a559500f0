/*
 * Rebuilds models from stored forms: JSON becomes a mutable skeleton list, and a code becomes its
 * SessionType; an unknown code throws.
 */
package goodtime.training.wod.timer.data.model

import app.util.AppUtils

object TypeConverter {
    @JvmStatic
    fun toSessionSkeletons(json: String): ArrayList<SessionSkeleton> = ArrayList(AppUtils.sessionSkeletonsFromJson(json))

    @JvmStatic
    fun toSessionType(value: Int): SessionType = SessionType.values().first { it.value == value }
}
