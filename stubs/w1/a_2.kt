// Stand-in: Room's blocking-perform connection body under its obfuscated name: runs the action on
// the connection it is handed.
package w1

import androidx.room.RoomDatabase
import androidx.room.Transactor

class a_2(val inTransaction: Boolean, val db: RoomDatabase, val continuation: Any?, val action: g9.i) :
    suspend (Transactor) -> Any? {
    override suspend fun invoke(transactor: Transactor): Any? = action(transactor)
}
