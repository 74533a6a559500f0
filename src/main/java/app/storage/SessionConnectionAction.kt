package app.storage

import androidx.sqlite.SQLiteConnection
import goodtime.training.wod.timer.data.model.Session

class SessionConnectionAction(val  dao : SessionDaoImpl, val session : Session, val  code : Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // 0 inserts the session and any other value updates it. Either way the result is Unit.
        when (code) {
            0 -> {
                this.dao.insertAdapter.insert(connection as SQLiteConnection, this.session)
            }
            else -> {
                this.dao.updateAdapter.handle(connection as SQLiteConnection, this.session)
            }
        }
        return Unit
    }
}
