/*
 * Function object that performSuspending calls with a connection. Kind 0 inserts the skeleton
 * through the DAO's insert adapter, any other kind updates it through the update adapter, and
 * every call returns Unit.
 */
package app.storage

import androidx.sqlite.SQLiteConnection
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton

class SkeletonWriteCallable(
    val dao: CustomWorkoutSkeletonDaoImpl,
    val skeleton: CustomWorkoutSkeleton,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        when (kind) {
            0 -> dao.insertAdapter.insert(
                connection as SQLiteConnection,
                skeleton
            )

            else -> dao.updateAdapter.handle(
                connection as SQLiteConnection,
                skeleton
            )
        }
        return Unit
    }
}
