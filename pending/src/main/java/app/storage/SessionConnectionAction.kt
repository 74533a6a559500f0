package app.storage

import goodtime.training.wod.timer.data.model.Session

class SessionConnectionAction(val  detector : SessionDaoImpl, val thread : Session, val  preBuild : Int) : d8.l_2<Any?, Any?> {
    override fun c(threadTransformer: Any?): Any? {
        // 0 inserts the session and any other value deletes it. Either way the result is p7.l_2.a.
        when (preBuild) {
            0 -> {
                val zOrIds = threadTransformer as z1.a_2
                this.detector.insertionAdapter.l(zOrIds, this.thread)
            }
            else -> {
                val zOrIds = threadTransformer as z1.a_2
                this.detector.deletionAdapter.u(zOrIds, this.thread)
            }
        }
        return p7.l_2.a
    }
}
