/*
 * Room data-access object for CustomWorkoutSkeleton rows that sends writes through the two adapter
 * instances it holds and serves reads as LiveData. add and update wrap the skeleton in a
 * SkeletonWriteCallable, which picks the insert or the update adapter from this object, and run it
 * through performSuspending as a write transaction. remove and edit run their own action objects
 * in the same way. Both get overloads return LiveData that the invalidation tracker recomputes
 * when the CustomWorkoutSkeleton table is invalidated.
 */
package app.storage

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.binding.QueryAction
import app.di.scope.EditSessionsBlock
import app.query.NamedQueryAction
import goodtime.training.wod.timer.data.db.CustomWorkoutSkeletonDao
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.SessionSkeleton
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

class CustomWorkoutSkeletonDaoImpl(val database: RoomDatabase) :
    CustomWorkoutSkeletonDao {

    /**
     * Kind 0 selects the CustomWorkoutSkeleton insert statement. SkeletonWriteCallable reaches
     * this adapter through its dao reference.
     */
    val insertAdapter = EntityInsertAdapter(
        kind = 0,
        owner = this
    )

    val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(
        kind = 0,
        owner = this
    )

    override fun edit(
        name: String,
        newName: String,
        newSessions: List<SessionSkeleton>
    ) {
        val block = EditSessionsBlock(newName, this, newSessions, name)
        val db = database
        // edit blocks its caller, so it must run off the main thread and outside a suspending
        // transaction, and both asserts throw otherwise.
        db.assertNotMainThread()
        db.assertNotSuspendingTransaction()
        // Runs the edit block blocking, in a write transaction.
        performBlocking(db, false, true, block)
    }


    override fun get(name: String): LiveData<CustomWorkoutSkeleton?> =
        database.invalidationTracker.createLiveData(
            arrayOf("CustomWorkoutSkeleton"), false, NamedQueryAction(name, this, 1)
        )


    override suspend fun add(skeleton: CustomWorkoutSkeleton) {
        performSuspending(
            database, false, true,
            SkeletonWriteCallable(
                this,
                skeleton,
                0
            )
        )
    }

    override suspend fun remove(name: String) {
        performSuspending(
            database,
            false,
            true,
            NamedQueryAction<Any?>(name, 2)
        )
    }

    override suspend fun update(skeleton: CustomWorkoutSkeleton) {
        performSuspending(
            database,
            false,
            true,
            SkeletonWriteCallable(this, skeleton, 1)
        )
    }

    override fun get(): LiveData<List<CustomWorkoutSkeleton>> =
        this.database.invalidationTracker.createLiveData(
            arrayOf("CustomWorkoutSkeleton"), false,
            QueryAction(9, this)
        )
}
