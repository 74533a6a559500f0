/*
 * Implements SessionSkeletonDao on top of a RoomDatabase. add and remove run their work as write
 * transactions through performSuspending, and get returns LiveData that Room's invalidation
 * tracker reloads whenever the SessionSkeleton table changes.
 */
package app.storage

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.di.scope.DispatchAction
import app.ui.SkeletonsByTypeQuery
import goodtime.training.wod.timer.data.db.SessionSkeletonDao
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType

class SessionSkeletonDaoImpl(val  database : RoomDatabase) : SessionSkeletonDao {
    val  insertAdapter : EntityInsertAdapter

    init {
        this.insertAdapter = EntityInsertAdapter(2, this)
    }

    override suspend fun add(skeleton : SessionSkeleton) {
        // false marks the work as not read-only, and true runs it inside a transaction.
        performSuspending(this.database, false, true, DispatchAction(this, 12, skeleton))
    }
    override  suspend fun remove(id : Long) {
        // Passing 2 sends SessionDbAction to its branch that deletes from SessionSkeleton.
        performSuspending(this.database, false, true, SessionDbAction(2, id))
    }

    override fun get(type : SessionType): LiveData<List<SessionSkeleton>> =
        this.database.invalidationTracker.createLiveData(arrayOf("SessionSkeleton"), false, SkeletonsByTypeQuery(this, type)
        )

}
