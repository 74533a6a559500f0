/*
 * Writes sessions through the DAOs without making callers wait. AppRepositoryImpl launches each
 * write on its own IO scope and returns at once, so callers cannot know when a write finishes or
 * whether it succeeded. Skeleton inserts are the exception: they suspend until they are done.
 */
package goodtime.training.wod.timer.data.repository

import androidx.lifecycle.v_2
import goodtime.training.wod.timer.data.db.CustomWorkoutSkeletonDao
import goodtime.training.wod.timer.data.db.SessionDao
import goodtime.training.wod.timer.data.db.SessionSkeletonDao
import goodtime.training.wod.timer.data.db.WeeklyGoalDao
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface AppRepository {
    fun addSession(session: Session)

    fun updateSession(session: Session)
}

/** The DAOs behind one repository; fire-and-forget writes run on [scope]. */
class AppRepositoryImpl(
    val sessionDao: SessionDao,
    val sessionSkeletonDao: SessionSkeletonDao,
    val customWorkoutSkeletonDao: CustomWorkoutSkeletonDao,
    val weeklyGoalDao: WeeklyGoalDao,
) : AppRepository {
    /**
     * SupervisorJob keeps one failed write from cancelling the other writes on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun addSession(session: Session) {
        scope.launch { v_2(this@AppRepositoryImpl, session, 4).invoke(this) }
    }

    override fun updateSession(session: Session) {
        scope.launch { sessionDao.edit(session) }
    }

    /**
     * Unlike the launched writes, this suspends the caller until the insert returns.
     */
    suspend fun addSessionSkeleton(skeleton: SessionSkeleton) = sessionSkeletonDao.add(skeleton)
}
