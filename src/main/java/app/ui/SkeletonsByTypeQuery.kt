/*
 * Selects the SessionSkeleton rows whose type column equals the type's numeric value and maps each
 * row to a model.
 */
package app.ui

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.storage.SessionSkeletonDaoImpl
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.TypeConverter

/** Lists the stored session skeletons of one type. */
class SkeletonsByTypeQuery(val dao: SessionSkeletonDaoImpl, val type: SessionType) :
    (SQLiteConnection) -> List<SessionSkeleton> {
    override fun invoke(connection: SQLiteConnection): List<SessionSkeleton> =
        connection.prepare("SELECT * FROM SessionSkeleton WHERE type = ?").use {
            // The type is stored as its Int value, bound here as a long.
            it.bindLong(1, type.value.toLong())
            val rows = ArrayList<SessionSkeleton>()
            while (it.step()) {
                // Column indexes are looked up by name for every row. The argument order must
                // follow SessionSkeleton's constructor, and Int columns are narrowed with toInt.
                rows += SessionSkeleton(
                    it.getLong(getColumnIndexOrThrow(it, "id")), it.getLong(getColumnIndexOrThrow(it, "duration")).toInt(),
                    it.getLong(getColumnIndexOrThrow(it, "breakDuration")).toInt(), it.getLong(getColumnIndexOrThrow(it, "numRounds")).toInt(),
                    TypeConverter.toSessionType(it.getLong(getColumnIndexOrThrow(it, "type")).toInt()),
                )
            }
            // The list is empty when no row matches.
            rows
        }
}
