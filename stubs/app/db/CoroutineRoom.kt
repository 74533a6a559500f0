// Stand-in: Room's suspending DAO-call helper (androidx.room.util.performSuspending) under the name
// that the custom-workout DAO calls, with the action first.
package app.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object CoroutineRoom {
    suspend fun execute(action: (SQLiteConnection) -> Any?, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, readOnly, inTransaction, action)
}
