/*
 * Declares the data access the repository and screens use for sessions, skeletons, custom workouts
 * and the weekly goal. Writes are suspend functions called from coroutines. Reads return LiveData
 * that callers observe. The custom workout edit is the exception: it runs synchronously on the
 * caller's thread.
 */
package goodtime.training.wod.timer.data.db

import androidx.lifecycle.LiveData
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.WeeklyGoal

interface SessionDao {
    suspend fun add(session: Session)
    suspend fun edit(session: Session)
    fun get(): LiveData<List<Session>>
    fun get(id: Long): LiveData<Session?>
    /**
     * Sessions recorded under one custom workout name, matched against Session.name.
     */
    fun get(name: String): LiveData<List<Session>>
    suspend fun remove(id: Long)
}

interface SessionSkeletonDao {
    suspend fun add(skeleton: SessionSkeleton)
    suspend fun remove(id: Long)
    fun get(type: SessionType): LiveData<List<SessionSkeleton>>
}

interface CustomWorkoutSkeletonDao {
    /** Renames the workout and replaces its sessions; blocking, so never on the main thread. */
    fun edit(name: String, newName: String, newSessions: List<SessionSkeleton>)
    fun get(name: String): LiveData<CustomWorkoutSkeleton?>
    suspend fun add(skeleton: CustomWorkoutSkeleton)
    /**
     * Custom workouts are addressed by name, their key, in get, edit and remove.
     */
    suspend fun remove(name: String)
    suspend fun update(skeleton: CustomWorkoutSkeleton)
    fun get(): LiveData<List<CustomWorkoutSkeleton>>
}

interface WeeklyGoalDao {
    fun get(id: Int): LiveData<WeeklyGoal?>
    suspend fun update(goal: WeeklyGoal)
}
