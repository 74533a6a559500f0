package app.storage

import androidx.lifecycle.k0_2
import androidx.room.RoomDatabase
import app.di.scope.DispatchAction
import app.ui.SkeletonsByTypeQuery
import goodtime.training.wod.timer.data.db.SessionSkeletonDao
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType

class SessionSkeletonDaoImpl(val  getContext : RoomDatabase) : SessionSkeletonDao {
    val  connectionAction : EntityInsertAdapter

    init {
        this.connectionAction = EntityInsertAdapter(2, this)
    }

    override suspend fun add(skeleton : SessionSkeleton) {
        n2.j_2.I(DispatchAction(this, 12, skeleton), this.getContext, false, true)
    }
    override  suspend fun remove(valueOf : Long) {
        // 2 sends SessionDbAction to its SessionSkeleton delete branch. Passing 0 or 1 would read
        // or delete a Session instead.
        n2.j_2.I(SessionDbAction(2, valueOf), this.getContext, false, true)
    }

    override fun get(type : SessionType): k0_2<List<SessionSkeleton>> =
        this.getContext.invalidationTracker.createLiveData(arrayOf("SessionSkeleton"), false, SkeletonsByTypeQuery(this, type)
        )

}
