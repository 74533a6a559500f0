/*
 * Updates one CustomWorkoutSkeleton row in place. The row is found by its old name, and the new
 * name is written along with the sessions encoded as JSON.
 */
package app.di.scope

import androidx.sqlite.SQLiteConnection
import app.storage.CustomWorkoutSkeletonDaoImpl
import app.util.AppUtils
import goodtime.training.wod.timer.data.model.SessionSkeleton

/** Renames a custom workout and replaces its sessions; the rename cascades to its Sessions. */
class EditSessionsBlock(
    val newName: String,
    val dao: CustomWorkoutSkeletonDaoImpl,
    val newSessions: List<SessionSkeleton>,
    val name: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE CustomWorkoutSkeleton SET name = ?, sessions = ? WHERE name = ?").use {
            it.bindText(1, newName)
            it.bindText(2, AppUtils.sessionSkeletonsToJson(newSessions))
            // Parameter 3 is the old name; when no row has it, the update changes nothing and
            // raises no error.
            it.bindText(3, name)
            it.step()
        }
    }
}
