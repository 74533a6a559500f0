package app.ui

import androidx.sqlite.SQLiteConnection
import app.storage.SessionSkeletonDaoImpl
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.TypeConverter
import y5.b_2

/** Lists the stored session skeletons of one type. */
class SkeletonsByTypeQuery(val dao: SessionSkeletonDaoImpl, val type: SessionType) :
    (SQLiteConnection) -> List<SessionSkeleton> {
    override fun invoke(connection: SQLiteConnection): List<SessionSkeleton> =
        connection.prepare("SELECT * FROM SessionSkeleton WHERE type = ?").use {
            it.bindLong(1, type.value.toLong())
            val rows = ArrayList<SessionSkeleton>()
            while (it.step()) {
                rows += SessionSkeleton(
                    it.getLong(b_2.o(it, "id")), it.getLong(b_2.o(it, "duration")).toInt(),
                    it.getLong(b_2.o(it, "breakDuration")).toInt(), it.getLong(b_2.o(it, "numRounds")).toInt(),
                    TypeConverter.toSessionType(it.getLong(b_2.o(it, "type")).toInt()),
                )
            }
            rows
        }
}
