/*
 * Implements the weekly goal DAO over a Room database. get returns LiveData that re-runs its id
 * query whenever the WeeklyGoal table is invalidated. update runs its write through
 * DBUtil.performSuspending in a non-read-only transaction and returns either the suspension marker
 * or Unit.
 */
package app.storage;

import androidx.lifecycle.LiveData;

import goodtime.training.wod.timer.data.db.WeeklyGoalDao;
import goodtime.training.wod.timer.data.model.WeeklyGoal;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import app.di.scope.DispatchAction;

public final class WeeklyGoalDaoImpl implements WeeklyGoalDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public WeeklyGoalDaoImpl(RoomDatabase database) {
        this.database = database;
        // Unlike in the session DAO, this adapter is built with no arguments and is not given this
        // DAO.
        this.insertAdapter = new EntityInsertAdapter();
    }

    @Override
    public LiveData get(int id) {
        String[] tableNames = new String[]{"WeeklyGoal"};
        WeeklyGoalQueryAction dbActionInstance = new WeeklyGoalQueryAction(id);
        return database.getInvalidationTracker().createLiveData(tableNames, false, dbActionInstance);
    }

    @Override
    public Object update(final WeeklyGoal goal, Continuation $completion) {
        // The dispatch action receives this DAO, the value 13 and the goal, and performSuspending
        // runs it inside a write transaction.
        Object result = DBUtil.performSuspending(this.database, false, true, new DispatchAction(this, 13, goal), $completion);
        // A suspended call hands back its marker; otherwise the work is done.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
