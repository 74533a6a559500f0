/*
 * Implements the session DAO over a Room database. Writes run through DBUtil.performSuspending as
 * coroutine-style calls. Reads return LiveData that the database's invalidation tracker re-queries
 * whenever the Session table changes. The constructor creates insert and update adapters once per
 * DAO and passes this DAO to each of them.
 */
package app.storage;

import androidx.lifecycle.LiveData;

import goodtime.training.wod.timer.data.db.SessionDao;
import goodtime.training.wod.timer.data.model.Session;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import app.binding.QueryAction;
import app.query.NamedQueryAction;

public final class SessionDaoImpl implements SessionDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityUpdateAdapter updateAdapter;

    public SessionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1, this);
        this.updateAdapter = new EntityUpdateAdapter(1, this);
    }

    @Override
    public Object add(Session session, Continuation $completion) {
        // The false and true flags ask for a write transaction rather than a read-only one. The
        // trailing 0 here, against 1 in edit, is the only difference between the write actions
        // built by add and edit.
        Object result = DBUtil.performSuspending(this.database, false, true, new SessionConnectionAction(this, session, 0), $completion);
        // A suspended call hands back its marker; otherwise the work is done.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // When the call did not suspend, Unit is returned as the completed result.
        return Unit.INSTANCE;
    }

    @Override
    public Object edit(Session session, Continuation $completion) {
        Object result = DBUtil.performSuspending(this.database, false, true, new SessionConnectionAction(this, session, 1), $completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public LiveData get() {
        String[] tableNames = new String[]{"Session"};
        QueryAction queryAction = new QueryAction(10, this);
        // The false flag means the query is not wrapped in a transaction. The LiveData re-runs
        // queryAction each time the Session table is invalidated.
        return database.getInvalidationTracker().createLiveData(tableNames, false, queryAction);
    }

    @Override
    public LiveData get(final long id) {
        String[] tableNames = new String[]{"Session"};
        // The action captures the id, so each returned LiveData stays tied to the id it was
        // created for.
        SessionDbAction queryAction = new SessionDbAction(id, this);
        return database.getInvalidationTracker().createLiveData(tableNames, false, queryAction);
    }

    @Override
    public LiveData get(final String nameToCheck) {
        String[] tableNames = new String[]{"Session"};
        NamedQueryAction queryAction = new NamedQueryAction(nameToCheck, this, 3);
        return database.getInvalidationTracker().createLiveData(tableNames, false, queryAction);
    }

    @Override
    public Object remove(long j, Continuation $completion) {
        // Unlike add and edit, this action is built from 1 and the id alone, without this DAO. It
        // returns the suspension marker or Unit in the same way.
        Object result = DBUtil.performSuspending(this.database, false, true, new SessionDbAction(1, j), $completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
