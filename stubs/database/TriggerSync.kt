// Stand-in: Room's trigger-based invalidation internals (not public in room-runtime) under the names
// that the merged lifecycle task q0_2 uses: the connection is Room's Transactor, the table states
// carry the locks and flags it reads, and TriggerSyncBlock is the transaction body it starts.
package database

import androidx.room.TransactionScope
import androidx.room.Transactor
import java.util.concurrent.locks.ReentrantLock

enum class TableOp { NO_OP, ADD, REMOVE }

class TableStates(tableCount: Int) {
    val syncLock = ReentrantLock()
    val stateLock = ReentrantLock()
    var syncing = false
    var needsSync = false
    val observerCounts = LongArray(tableCount)
    val triggerStates = BooleanArray(tableCount)
}

class TriggerSyncer(val tableStates: TableStates)

/** Applies each table's trigger change inside the sync transaction; here nothing is tracked. */
class TriggerSyncBlock(
    val ops: Array<TableOp>,
    val syncer: TriggerSyncer,
    val connection: Transactor,
    val continuation: Any?,
) : suspend (TransactionScope<Any?>) -> Any? {
    override suspend fun invoke(scope: TransactionScope<Any?>): Any? = Unit
}
