// Stand-in: Room's suspending DAO-call helper (androidx.room.util.performSuspending) under its
// obfuscated name, with the action first.
package n2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object j_2 {
    suspend fun <R> I(action: (SQLiteConnection) -> R, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(db, readOnly, inTransaction, action)
}
