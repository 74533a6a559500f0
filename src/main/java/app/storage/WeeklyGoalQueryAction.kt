/*
 * Loads one WeeklyGoal row by id from a SQLiteConnection passed in as Any?, maps the columns by
 * name into a WeeklyGoal, and closes the statement in finally whether the read succeeds or throws.
 */
package app.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import goodtime.training.wod.timer.data.model.WeeklyGoal

/**
 * id is the WeeklyGoal id to load; when no row has that id, the result is null.
 */
class WeeklyGoalQueryAction(val  id : Int) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val _stmt = (connection as SQLiteConnection).prepare("select * from WeeklyGoal where id = ?")
        try {
            // id is widened from Int to Long for the bind, so every Int id binds unchanged.
            _stmt.bindLong(1, this.id.toLong())
            val _cursorIndexOfMinutes = getColumnIndexOrThrow(_stmt, "minutes")
            val _cursorIndexOfLastUpdateMillis = getColumnIndexOrThrow(_stmt, "lastUpdateMillis")
            val _cursorIndexOfCurrentStreak = getColumnIndexOrThrow(_stmt, "currentStreak")
            val _cursorIndexOfBestStreak = getColumnIndexOrThrow(_stmt, "bestStreak")
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _result: WeeklyGoal?
            if (_stmt.step()) {
                val _tmpMinutes: Int
                // The INTEGER columns other than lastUpdateMillis are read as Long and narrowed
                // with toInt, which keeps only the low 32 bits.
                _tmpMinutes = _stmt.getLong(_cursorIndexOfMinutes).toInt()
                val _tmpLastUpdateMillis: Long
                _tmpLastUpdateMillis = _stmt.getLong(_cursorIndexOfLastUpdateMillis)
                val _tmpCurrentStreak: Int
                _tmpCurrentStreak = _stmt.getLong(_cursorIndexOfCurrentStreak).toInt()
                val _tmpBestStreak: Int
                _tmpBestStreak = _stmt.getLong(_cursorIndexOfBestStreak).toInt()
                _result = WeeklyGoal(
                    _tmpMinutes, _tmpLastUpdateMillis, _tmpCurrentStreak, _tmpBestStreak
                )
                // id is not a constructor argument of WeeklyGoal, so it is assigned from the row
                // after construction.
                _result.id = _stmt.getLong(_cursorIndexOfId).toInt()
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
