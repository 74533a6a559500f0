package app.storage

import androidx.sqlite.SQLiteConnection
import goodtime.training.wod.timer.data.model.Session

class SessionConnectionAction(val  detector : SessionDaoImpl, val thread : Session, val  preBuild : Int) : (Any?) -> Any? {
    override fun invoke(threadTransformer: Any?): Any? {
        // 0 inserts the session and any other value deletes it. Either way the result is Unit.
        when (preBuild) {
            0 -> {
                val zOrIds = threadTransformer as SQLiteConnection
                this.detector.insertionAdapter.insert(zOrIds, this.thread)
            }
            else -> {
                val zOrIds = threadTransformer as SQLiteConnection
                this.detector.deletionAdapter.handle(zOrIds, this.thread)
            }
        }
        return Unit
    }
}
