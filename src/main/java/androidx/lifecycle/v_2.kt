/*
 * Acts as one suspend function object that picks its body by g. The branches read i_2 and j with
 * unchecked casts, so a g that does not match the stored values fails with ClassCastException.
 * Branches 6, 8, 9, 10 and else return the inner call's result, and the rest return Unit.
 */
package androidx.lifecycle

import android.content.SharedPreferences
import androidx.room.PooledConnection
import androidx.room.RoomDatabase
import androidx.room.Transactor
import custom.CustomWorkoutDialog
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.WeeklyGoal
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import goodtime.training.wod.timer.ui.stats.StatisticsViewModel
import goodtime.training.wod.timer.ui.stats.WeeklyGoalHolder
import kotlinx.coroutines.CoroutineScope
import tasks.StateBlock

/** Runs one of several suspend bodies, chosen by [g]. */
class v_2(
    val i_2: Any?,
    val j: Any?,
    val g: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Selects branch 10, with the block in i_2 and the connection in j.
     */
    constructor(block: suspend (PooledConnection) -> Any?, argument: PooledConnection) : this(block, argument, 10)

    /**
     * Leaves i_2 null, so it fits only branches that never read i_2, such as branch 1, which v0_2
     * uses.
     */
    constructor(block: Function<*>, g: Int) : this(null, block, g)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (g) {
            0 -> {
                val lifecycle = (i_2 as x_2).g
                // Runs the q0_2 body on the main dispatcher; immediate avoids a redispatch when
                // the caller is already on the main thread.
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate, q0_2(lifecycle, j as StateBlock) as suspend CoroutineScope.() -> Any?)
                return Unit
            }
            1 -> {
                val block = j as suspend (CoroutineScope) -> Any?
                block.invoke(scope)
                return Unit
            }
            2 -> {
                val repository = (i_2 as StatisticsViewModel).repository
                val goal: WeeklyGoal = (j as WeeklyGoalHolder).goal
                (repository as AppRepositoryImpl).weeklyGoalDao.update(goal)
                return Unit
            }
            3 -> {
                val name = j as String
                val dialog = i_2 as CustomWorkoutDialog
                (dialog.repository as AppRepositoryImpl).customWorkoutSkeletonDao.remove(name)
                val listener: CustomWorkoutFragment = dialog.listener
                // The UI is reset only when the deleted workout is the one currently shown and it
                // still has items; in that case the saved favorite id is overwritten as well.
                if (listener.viewModel.currentWorkoutName() == name) {
                    if (!listener.viewModel.items.isEmpty()) {
                        listener.resetWorkout(true)
                        val helper = listener.preferenceHelper()
                        (helper.preferences.sharedPreferences as SharedPreferences).edit().putString("custom_workout_favorite_id", "").apply()
                    }
                }
                return Unit
            }
            4 -> {
                val session = j as Session
                (i_2 as AppRepositoryImpl).sessionDao.add(session)
                return Unit
            }
            5 -> {
                (i_2 as q8.a_2).a(j as q8.o_2)
                return Unit
            }
            6 -> {
                // Fails fast unless the calling context carries an element under the s1.c0_2.h
                // key, so c() is never called outside that context.
                if (scope.coroutineContext[s1.c0_2.h] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                return (j as d8.l_2).c()
            }
            7 -> {
                // onFinally runs whether or not s1.m0_2.b throws.
                val onFinally = j as () -> Any?
                try {
                    s1.m0_2.b(i_2 as s1.m0_2)
                } finally {
                    onFinally.invoke()
                }
                return Unit
            }
            8 -> {
                val block = i_2 as suspend (Transactor) -> Any?
                return block.invoke(j as Transactor)
            }
            9 -> {
                val block = i_2 as suspend (Any?) -> Any?
                val element = (j as kotlin.jvm.internal.Ref.ObjectRef<*>).element
                return block.invoke(element)
            }
            10 -> {
                val block = i_2 as suspend (PooledConnection) -> Any?
                return block.invoke(j as PooledConnection)
            }
            else -> {
                val transaction = i_2 as RoomDatabase
                // The condition is false only when both l() and m() return true.
                val condition = !transaction.l() || !transaction.m()
                val action = j as g9.i
                // Returns whatever p produces for the wrapped action.
                return transaction.p(false, w1.a_2(condition, transaction, null, action))
            }
        }
    }
}
