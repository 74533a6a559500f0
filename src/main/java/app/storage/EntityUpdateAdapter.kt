/*
 * Binds CustomWorkoutSkeleton or Session entities to Room UPDATE statements. Kind 0 selects the
 * skeleton query and any other kind selects the Session one. Room's handle prepares the SQL from
 * createQuery and calls bind once for each entity, so the placeholders in each query and the bind
 * indexes in the matching branch must agree.
 */
package app.storage

import androidx.sqlite.SQLiteStatement
import app.util.AppUtils
import com.google.gson.Gson
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.Session

class EntityUpdateAdapter(val kind: Int, owner: Any?) :
    androidx.room.EntityDeleteOrUpdateAdapter<Any?>() {

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                statement.bindText(1, (entity as CustomWorkoutSkeleton).name)
                val sessions = entity.sessions
                statement.bindText(
                    2, AppUtils.sessionSkeletonsToJson(sessions)
                )
                // The same name is bound as the new value and as the WHERE key, so this update
                // only rewrites the sessions of the row with that name. A name with no row matches
                // nothing and changes nothing.
                statement.bindText(3, entity.name)
            }

            else -> statement.run {
                bindLong(1, (entity as Session).id.toLong())
                bindText(
                    2, Gson().toJson(entity.skeleton)
                )
                bindLong(3, entity.actualDuration.toLong())
                bindLong(4, entity.actualRounds.toLong())
                bindLong(5, entity.actualReps.toLong())
                val notes = entity.notes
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
                bindLong(9, (if (entity.isCompleted) 1 else 0).toLong())
                bindLong(10, (if (entity.isTimeBased) 1 else 0).toLong())
                // The id is bound twice, once as the SET value and once as the WHERE key, so the
                // row keeps its id.
                bindLong(11, entity.id.toLong())
            }
        }
    }

    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR ABORT `CustomWorkoutSkeleton` SET `name` = ?,`sessions` = ? WHERE `name` = ?"
        else -> "UPDATE OR ABORT `Session` SET `id` = ?,`skeleton` = ?,`actualDuration` = ?,`actualRounds` = ?,`actualReps` = ?,`notes` = ?,`name` = ?,`timestamp` = ?,`isCompleted` = ?,`isTimeBased` = ? WHERE `id` = ?"
    }
}
