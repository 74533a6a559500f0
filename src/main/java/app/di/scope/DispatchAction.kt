/*
 * Runs one insert on the given connection by casting dao to the implementation that code selects.
 */
package app.di.scope

import androidx.sqlite.SQLiteConnection
import app.storage.SessionSkeletonDaoImpl
import app.storage.WeeklyGoalDaoImpl

/** An insert through a DAO's adapter: code 12 a SessionSkeleton, any other code a WeeklyGoal. */
class DispatchAction(val dao: Any, val code: Int, val entity: Any?) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = when (code) {
        // A dao that doesn't match code throws ClassCastException; the entity is handed to the
        // adapter unchanged.
        12 -> (dao as SessionSkeletonDaoImpl).insertAdapter.insert(connection, entity)
        else -> (dao as WeeklyGoalDaoImpl).insertAdapter.insert(connection, entity)
    }
}
