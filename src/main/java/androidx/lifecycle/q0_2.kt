/*
 * Packs several suspend tasks into one function object, and an integer kind picks the branch that
 * invoke runs. The branches run a block under a lifecycle controller, run a block on the main
 * dispatcher, or seed default workouts and a weekly goal. Others sync table triggers inside a
 * transaction, load on the IO dispatcher and report the result, store a loader's result in a
 * reference, complete a deferred, or switch to a supplied context. Each secondary constructor
 * fixes the kind and places its arguments in the i, j and k slots that the matching branch casts.
 * Seeding adds the rest skeleton before the custom workouts that list it.
 */
package androidx.lifecycle

import androidx.room.Transactor
import callback.ResultCallback
import database.TableOp
import database.TriggerSyncBlock
import database.TriggerSyncer
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.WeeklyGoal
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext
import loader.SuspendLoader
import tasks.IoCall
import tasks.StateBlock
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Suspend block shared by several lifecycle, database and seeding tasks; [g] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class q0_2 private constructor(
    private val g: Int,
    private val i: Any?,
    private val j: Any?,
    private val k: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 1: the lifecycle goes to j and the block to k, which is what the main-dispatcher branch
     * reads.
     */
    constructor(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) : this(1, null, lifecycle, block)

    /**
     * Kind 0: the same slot layout as kind 1, but the block is run by the controller branch.
     */
    constructor(lifecycle: Lifecycle, block: StateBlock) : this(0, null, lifecycle, block)

    /**
     * The caller picks the kind, and the arguments fill i, j and k in order, so they must match
     * the casts of that kind's branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Only k is set, so this suits branches that read k alone, such as seeding (a Lazy repository)
     * or trigger sync (a syncer).
     */
    constructor(captured: Any?, kind: Int) : this(kind, null, null, captured)

    /**
     * Kind 5: the reference goes to j and the loader to k.
     */
    constructor(ref: Ref.ObjectRef<Any?>, loader: SuspendLoader) : this(5, null, ref, loader)

    /**
     * Kind 6: the deferred goes to j and the block to k.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) :
        this(6, null, deferred, block)

    /**
     * The receiver is a CoroutineScope for kinds 0, 1 and 6 and a Transactor for kind 3; other
     * kinds ignore it. Only kind 0 and the fallback branch return a value other than Unit.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (g) {
            0 -> {
                val scope = receiver as CoroutineScope
                // Without a Job in the scope this throws before any controller or dispatcher is
                // made.
                val job = scope.coroutineContext[Job]
                    ?: throw IllegalStateException("when[State] methods should have a parent job")
                val dispatcher = p0_2()
                val controller = u_2(j as Lifecycle, dispatcher.i_2, job)
                try {
                    // The finally block makes controller.a() run whether the block returns, throws
                    // or is cancelled.
                    return withContext(dispatcher, k as suspend CoroutineScope.() -> Any?)
                } finally {
                    controller.a()
                }
            }
            1 -> {
                val scope = receiver as CoroutineScope
                // The block's result is dropped, and this kind returns Unit.
                withContext(
                    Dispatchers.Main.immediate,
                    x0_2(j as Lifecycle, scope, k as suspend CoroutineScope.() -> Unit, null)
                        as suspend CoroutineScope.() -> Any?
                )
            }
            2 -> seedAll()
            3 -> {
                val connection = receiver as Transactor
                // Inside an open transaction nothing is synced and no lock is taken.
                if (connection.inTransaction()) {
                    return Unit
                }
                val syncer = k as TriggerSyncer
                val states = syncer.tableStates
                val syncLock = states.syncLock
                // syncLock is held across both computing the ops and writing them, while stateLock
                // covers only the computation.
                syncLock.lock()
                try {
                    states.syncing = true
                    val stateLock = states.stateLock
                    stateLock.lock()
                    // Collects the trigger changes needed for each table, or null when nothing changed
                    val ops: Array<TableOp>? = try {
                        if (states.needsSync) {
                            // needsSync is cleared before computing, so a second call with no new
                            // change yields null.
                            states.needsSync = false
                            var changed = false
                            // Example: observerCounts [2, 0] with triggerStates [false, true]
                            // gives [ADD, REMOVE], flips triggerStates to [true, false] and sets
                            // changed. Counts [0] with state false give NO_OP, and the result is
                            // null.
                            val computed = Array(states.observerCounts.size) { index ->
                                val observed = states.observerCounts[index] > 0L
                                val triggerStates = states.triggerStates
                                if (observed != triggerStates[index]) {
                                    triggerStates[index] = observed
                                    changed = true
                                    if (observed) TableOp.ADD else TableOp.REMOVE
                                } else {
                                    TableOp.NO_OP
                                }
                            }
                            if (changed) computed else null
                        } else {
                            null
                        }
                    } finally {
                        // stateLock is released before the transaction, so the database write
                        // never runs under it.
                        stateLock.unlock()
                    }
                    try {
                        // An empty array happens only when observerCounts is empty.
                        if (ops != null && ops.isNotEmpty()) {
                            connection.withTransaction(
                                Transactor.SQLiteTransactionType.IMMEDIATE,
                                TriggerSyncBlock(ops, syncer, connection, null)
                            )
                        }
                    } finally {
                        // syncing is reset even when the transaction throws.
                        states.syncing = false
                    }
                } finally {
                    syncLock.unlock()
                }
            }
            4 -> {
                (i as () -> Any?).invoke()
                val result = withContext(
                    Dispatchers.IO,
                    IoCall(k, null, 3) as suspend CoroutineScope.() -> Any?
                )
                (j as ResultCallback).onResult(result)
            }
            5 -> {
                (j as Ref.ObjectRef<Any?>).element = (k as SuspendLoader).load()
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val block = k as suspend CoroutineScope.() -> Any?
                (j as CompletableDeferred<Any?>).completeWith(runCatching { block(scope) })
            }
            else -> {
                // This branch handles every kind outside 0–6, with i taken as the target context.
                return withContext(
                    i as CoroutineContext,
                    v_2(j, k, 11) as suspend CoroutineScope.() -> Any?
                )
            }
        }
        return Unit
    }

    private suspend fun seedAll() {
        // Reading value forces the Lazy here, so the first access may create the repository.
        val repo = (k as Lazy<*>).value as AppRepositoryImpl
        // Each call adds one skeleton. For example, 10 minutes becomes 600 seconds.
        seedAmrap(repo, minutes = 10, type = SessionType.AMRAP)
        seedAmrap(repo, minutes = 15, type = SessionType.AMRAP)
        seedAmrap(repo, minutes = 20, type = SessionType.AMRAP)
        seedAmrap(repo, minutes = 15, type = SessionType.FOR_TIME)
        seedIntervals(repo)
        // This one instance is added once and then listed four times in the Tabata workout.
        val tabataHiitSession = SessionSkeleton(0L, 20, 10, 8, SessionType.HIIT)
        val shortRestSession = SessionSkeleton(0L, 30, 0, 0, SessionType.REST)
        // TimeUnit gives 60 seconds for one minute.
        val restSession = SessionSkeleton(0L, TimeUnit.MINUTES.toSeconds(1).toInt(), 0, 0, SessionType.REST)
        // Both rest skeletons are added before the workouts that reference restSession.
        repo.addSessionSkeleton(shortRestSession)
        repo.addSessionSkeleton(restSession)
        seedPowerIntervals(repo, restSession)
        repo.addSessionSkeleton(tabataHiitSession)
        seedTabata(repo, tabataHiitSession, restSession)
        seedWeeklyGoal(repo)
    }

    private suspend fun seedAmrap(
        repo: AppRepositoryImpl,
        minutes: Long,
        type: SessionType,
    ) {
        // Only the id, duration and type are passed, and the other constructor fields keep their
        // defaults. For example, 20 minutes gives 1200 seconds.
        repo.addSessionSkeleton(
            SessionSkeleton(
                0L,
                TimeUnit.MINUTES.toSeconds(minutes).toInt(),
                type = type,
            )
        )
    }

    private suspend fun seedIntervals(repo: AppRepositoryImpl) {
        repo.addSessionSkeleton(
            SessionSkeleton(
                0L,
                TimeUnit.MINUTES.toSeconds(1).toInt(),
                0,
                20,
                SessionType.INTERVALS,
            )
        )
    }

    /**
     * The same intervals skeleton alternates with rest, giving five entries: three intervals and
     * two rests.
     */
    private suspend fun seedPowerIntervals(repo: AppRepositoryImpl, restSession: SessionSkeleton) {
        val intervalsSession = SessionSkeleton(
            0L,
            TimeUnit.MINUTES.toSeconds(1).toInt(),
            0,
            5,
            SessionType.INTERVALS,
        )
        repo.customWorkoutSkeletonDao.add(
            CustomWorkoutSkeleton(
                "Power Intervals",
                arrayListOf(
                    intervalsSession,
                    restSession,
                    intervalsSession,
                    restSession,
                    intervalsSession,
                ),
            )
        )
    }

    /**
     * Four Tabata blocks with a rest between each pair give seven entries.
     */
    private suspend fun seedTabata(
        repo: AppRepositoryImpl,
        tabataHiitSession: SessionSkeleton,
        restSession: SessionSkeleton,
    ) {
        repo.customWorkoutSkeletonDao.add(
            CustomWorkoutSkeleton(
                "4 x Tabata",
                arrayListOf(
                    tabataHiitSession,
                    restSession,
                    tabataHiitSession,
                    restSession,
                    tabataHiitSession,
                    restSession,
                    tabataHiitSession,
                )
            )
        )
    }

    private suspend fun seedWeeklyGoal(repo: AppRepositoryImpl) {
        // Example: on a Wednesday with Monday as the first day, this gives last Wednesday at
        // midnight. previousOrSame then moves it to the Monday before, which is converted to epoch
        // millis in the system zone.
        val lastWeek = LocalDate.now().minus(1, ChronoUnit.WEEKS).atStartOfDay()
        val goal = WeeklyGoal(
            75,
            lastWeek.with(
                TemporalAdjusters.previousOrSame(
                    PreferenceHelper.firstDayOfWeek()
                )
            )
                .atZone(
                    ZoneId.systemDefault()
                )
                .toInstant()
                .toEpochMilli(),
            0,
            0,
        )
        // The goal is written with update rather than add.
        repo.weeklyGoalDao.update(goal)
    }
}
