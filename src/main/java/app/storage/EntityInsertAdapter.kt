/*
 * Binds entities of four tables to Room insert statements, and kind picks both the SQL returned by
 * createQuery and the matching branch in bind. Room prepares the query once and calls bind for
 * each entity, so each bind index must match the position of its placeholder in the same kind's
 * query. Kind 0 writes CustomWorkoutSkeleton, 1 Session, 2 SessionSkeleton, and any other value
 * WeeklyGoal. Entities are cast without a check, so an entity of the wrong class for the kind
 * throws ClassCastException.
 */
package app.storage

import androidx.sqlite.SQLiteStatement
import app.util.AppUtils
import com.google.gson.Gson
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.WeeklyGoal

class EntityInsertAdapter(val kind: Int, owner: Any?) :
    androidx.room.EntityInsertAdapter<Any?>() {

    /**
     * The no-argument form uses kind 3, which falls to the WeeklyGoal branch like any kind other
     * than 0, 1 or 2.
     */
    constructor() : this(3, null)

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                statement.bindText(1, (entity as CustomWorkoutSkeleton).name)
                // The session list is stored as one JSON text column built with Gson.
                statement.bindText(2, AppUtils.sessionSkeletonsToJson(entity.sessions))
            }

            1 -> statement.run {
                bindLong(1, (entity as Session).id.toLong())
                bindText(
                    2, Gson().toJson(entity.skeleton)
                )
                bindLong(3, entity.actualDuration.toLong())
                bindLong(4, entity.actualRounds.toLong())
                bindLong(5, entity.actualReps.toLong())
                val notes = entity.notes
                // A null notes or name is bound as SQL NULL rather than as text.
                if (notes == null) {
                    bindNull(6)
                } else {
                    bindText(6, notes)
                }
                val name = entity.name
                if (name == null) {
                    bindNull(7)
                } else {
                    bindText(7, name)
                }
                bindLong(8, entity.timestamp)
                // Booleans are stored as integers, 1 for true and 0 for false.
                bindLong(9, (if (entity.isCompleted) 1 else 0).toLong())
                bindLong(10, (if (entity.isTimeBased) 1 else 0).toLong())
            }

            2 -> statement.run {
                bindLong(1, (entity as SessionSkeleton).id.toLong())
                bindLong(2, entity.duration.toLong())
                bindLong(3, entity.breakDuration.toLong())
                bindLong(4, entity.numRounds.toLong())
                bindLong(5, entity.type.value.toLong())
            }

            else -> statement.run {
                bindLong(1, (entity as WeeklyGoal).minutes.toLong())
                bindLong(2, entity.lastUpdateMillis)
                bindLong(3, entity.currentStreak.toLong())
                bindLong(4, entity.bestStreak.toLong())
                // The id is bound fifth because the WeeklyGoal query lists it as its last column.
                bindLong(5, entity.id.toLong())
            }
        }
    }

    override fun createQuery(): String = when (kind) {
        // OR REPLACE removes a row that conflicts on a unique key before inserting, while the OR
        // ABORT forms fail the statement instead.
        0 -> "INSERT OR REPLACE INTO `CustomWorkoutSkeleton` (`name`,`sessions`) VALUES (?,?)"
        // nullif sends an id of 0 as NULL, so the database can assign the key rather than store 0.
        1 -> "INSERT OR ABORT INTO `Session` (`id`,`skeleton`,`actualDuration`,`actualRounds`,`actualReps`,`notes`,`name`,`timestamp`,`isCompleted`,`isTimeBased`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR ABORT INTO `SessionSkeleton` (`id`,`duration`,`breakDuration`,`numRounds`,`type`) VALUES (nullif(?, 0),?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `WeeklyGoal` (`minutes`,`lastUpdateMillis`,`currentStreak`,`bestStreak`,`id`) VALUES (?,?,?,?,?)"
    }
}
