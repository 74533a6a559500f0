/*
 * Completes the Room database. It hands out the four DAOs, creates the schema open delegate, and
 * passes one list of table names to both change tracking and table clearing.
 */
package goodtime.training.wod.timer.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.storage.DaoFactory
import app.storage.GoodtimeOpenDelegate

/** The database Room builds by name: its DAOs come from [DaoFactory], its schema from [GoodtimeOpenDelegate]. */
class GoodtimeDatabase_Impl : GoodtimeDatabase() {
    /**
     * Each DAO is built once, on its first request, and the same object is returned after that.
     */
    private val sessionDao by lazy { DaoFactory(this, 0).invoke() as SessionDao }
    private val sessionSkeletonDao by lazy { DaoFactory(this, 1).invoke() as SessionSkeletonDao }
    private val customWorkoutSkeletonDao by lazy { DaoFactory(this, 2).invoke() as CustomWorkoutSkeletonDao }
    private val weeklyGoalDao by lazy { DaoFactory(this, 3).invoke() as WeeklyGoalDao }

    override fun sessionDao() = sessionDao
    override fun sessionSkeletonDao() = sessionSkeletonDao
    override fun customWorkoutSkeletonDao() = customWorkoutSkeletonDao
    override fun weeklyGoalDao() = weeklyGoalDao

    override fun createOpenDelegate(): RoomOpenDelegate = GoodtimeOpenDelegate(this)

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() = performClear(true, *TABLES)

    /** Room keeps the tracker's set-up protected; the open delegate reaches it through here. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        // A table missing from this list would get no change tracking and would not be cleared by
        // clearAllTables.
        private val TABLES = arrayOf("Session", "SessionSkeleton", "CustomWorkoutSkeleton", "WeeklyGoal")
    }
}
