package app.storage

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.data.db.GoodtimeDatabase

class DatabaseExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * Logs and shows a toast (on the main thread) and resets, so the user sees why data may disappear.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e("GoodtimeDatabase", "uncaught exception in a LocalDatabase thread, resetting the database", e)
        // The database thread has no Looper, so the toast is shown from the main one.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(GoodtimeApplication.context, "uncaught exception in a LocalDatabase thread, resetting the database", Toast.LENGTH_SHORT).show()
        }

        // Holding the database lock keeps INSTANCE from being swapped between the check and the
        // reset.
        synchronized(GoodtimeDatabase.lock) {
            if (GoodtimeDatabase.INSTANCE != null) {
                // Only reset when this thread belongs to the current database instance.
                val filename = GoodtimeDatabase.threadDbNames[t.id]
                if (filename != null && filename == GoodtimeDatabase.instanceDbNames[GoodtimeDatabase.INSTANCE.hashCode()]) {
                    GoodtimeDatabase.INSTANCE!!.reset()
                }
            }
        }
    }

}
