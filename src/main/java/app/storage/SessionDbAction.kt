/*
 * Runs one of three single-row statements against a SQLiteConnection passed in as Any? and returns
 * the result, so an instance can be handed to Room's connection helpers as a block. kind, fixed at
 * construction, selects the statement: a Session read that gives a Session object or null, or a
 * delete from Session or from SessionSkeleton that returns Unit. Each branch prepares its own
 * statement, binds id as the only parameter and closes the statement in finally.
 */
package app.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.util.AppUtils
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton

/**
 * kind picks the statement: 0 selects a Session by id, 1 deletes a Session, and any other value
 * deletes a SessionSkeleton. id is the id bound to it.
 */
class SessionDbAction : (Any?) -> Any? {
    val id: Long
    val  kind: Int

    constructor(kind: Int, id: Long) {
        this.kind = kind
        this.id = id
    }

    /**
     * dao is not kept, and this form always builds the select-by-id action.
     */
    constructor(id : Long, dao: SessionDaoImpl) {
        this.kind = 0
        this.id = id
    }

    /**
     * connection must be a SQLiteConnection; any other value makes the cast throw
     * ClassCastException before a statement is prepared.
     */
    override fun invoke(connection: Any?): Any? {
        when (this.kind) {
            0 -> {
                val _stmt = (connection as SQLiteConnection).prepare("select * from Session where id = ?")
                try {
                    _stmt.bindLong(1, this.id)
                    // Column indexes are looked up by name once, so the mapping does not depend on
                    // the column order of select *. A missing column throws here before any row is
                    // read.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSkeleton = getColumnIndexOrThrow(_stmt, "skeleton")
                    val _cursorIndexOfActualDuration = getColumnIndexOrThrow(_stmt, "actualDuration")
                    val _cursorIndexOfActualRounds = getColumnIndexOrThrow(_stmt, "actualRounds")
                    val _cursorIndexOfActualReps = getColumnIndexOrThrow(_stmt, "actualReps")
                    val _cursorIndexOfNotes = getColumnIndexOrThrow(_stmt, "notes")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _cursorIndexOfIsCompleted = getColumnIndexOrThrow(_stmt, "isCompleted")
                    val _cursorIndexOfIsTimeBased = getColumnIndexOrThrow(_stmt, "isTimeBased")
                    // Only the first row is read. id is the primary key, so at most one row can
                    // match, and when no row matches the result is null.
                    val _result: Session?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpSkeleton: SessionSkeleton
                        val _tmp: String
                        _tmp = _stmt.getText(_cursorIndexOfSkeleton)
                        // The stored skeleton text is turned back into a SessionSkeleton by
                        // AppUtils.sessionSkeletonFromJson. The column is NOT NULL, so getText is
                        // called without a null check.
                        _tmpSkeleton = AppUtils.sessionSkeletonFromJson( _tmp)
                        val _tmpActualDuration: Int
                        // toInt keeps the low 32 bits, so a stored value above Int.MAX_VALUE, such
                        // as 4294967301, would come back as 5.
                        _tmpActualDuration = _stmt.getLong(_cursorIndexOfActualDuration).toInt()
                        val _tmpActualRounds: Int
                        _tmpActualRounds = _stmt.getLong(_cursorIndexOfActualRounds).toInt()
                        val _tmpActualReps: Int
                        _tmpActualReps = _stmt.getLong(_cursorIndexOfActualReps).toInt()
                        // notes and name are the nullable columns, so each is checked with isNull
                        // before getText.
                        val _tmpNotes: String?
                        if (_stmt.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null
                        } else {
                            _tmpNotes = _stmt.getText(_cursorIndexOfNotes)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName)
                        }
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                        val _tmpIsCompleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfIsCompleted).toInt()
                        // Booleans are stored as integers. Any nonzero value, for example 2, reads
                        // as true, and only 0 reads as false.
                        _tmpIsCompleted = _tmp_1 != 0
                        val _tmpIsTimeBased: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfIsTimeBased).toInt()
                        _tmpIsTimeBased = _tmp_2 != 0
                        _result =
                            Session(
                                _tmpId, _tmpSkeleton, _tmpActualDuration, _tmpActualRounds,
                                _tmpActualReps, _tmpNotes, _tmpName, _tmpTimestamp, _tmpIsCompleted,
                                _tmpIsTimeBased,
                            )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val _stmt_1 = (connection as SQLiteConnection).prepare("delete from Session where id = ?")
                try {
                    _stmt_1.bindLong(1, id)
                    // A single step runs the delete. An id with no matching row deletes nothing
                    // and still returns Unit.
                    _stmt_1.step()
                    return Unit
                } finally {
                    _stmt_1.close()
                }
            }
            else -> {
                // Reached for every kind value other than 0 and 1;
                // SessionSkeletonDaoImpl.remove passes 2.
                val _stmt_2 = (connection as SQLiteConnection).prepare("delete from SessionSkeleton where id = ?")
                try {
                    _stmt_2.bindLong(1, id)
                    _stmt_2.step()
                    return Unit
                } finally {
                    _stmt_2.close()
                }
            }
        }
    }
}
