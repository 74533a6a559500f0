/*
 * Keeps one Room database per process behind a lock and can drop it to start over. getDatabase
 * builds the database on its first call. build sets up a four-thread query pool whose threads
 * record the database name under their thread ids, and it maps the instance's hash code to that
 * name. reset uses that map to delete the file and then clears the singleton, so the next
 * getDatabase builds a new, empty database.
 */
package goodtime.training.wod.timer.data.db

import android.content.Context
import androidx.lifecycle.q0_2
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.storage.DatabaseExceptionHandler
import goodtime.training.wod.timer.data.repository.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

abstract class GoodtimeDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
    abstract fun sessionSkeletonDao(): SessionSkeletonDao
    abstract fun customWorkoutSkeletonDao(): CustomWorkoutSkeletonDao
    abstract fun weeklyGoalDao(): WeeklyGoalDao

    /**
     * Set by build right after Room creates the instance; reset reads it to delete the file.
     */
    private lateinit var appContext: Context

    /** Closes this database, deletes its file and lets the next [getDatabase] build a new one. */
    fun reset() {
        // Uses the same lock as getDatabase, so no caller can receive this instance while it is
        // being closed and dropped.
        synchronized(lock) {
            close()
            // On a second reset the name is already removed, so no file is deleted again.
            instanceDbNames.remove(hashCode())?.let { appContext.deleteDatabase(it) }
            // Clears the singleton only if it still points to this instance, so resetting an older
            // instance leaves a newer one in place.
            if (INSTANCE === this) INSTANCE = null
        }
    }

    companion object {
        const val DATABASE_NAME = "goodtime-training-db"

        @Volatile
        @JvmField
        var INSTANCE: GoodtimeDatabase? = null

        @JvmField
        val lock = Any()

        /** Database name per query thread id, and per database instance (its hash code). */
        @JvmField
        val threadDbNames: MutableMap<Long, String> = ConcurrentHashMap()

        @JvmField
        val instanceDbNames: MutableMap<Int, String> = ConcurrentHashMap()

        @JvmStatic
        fun getDatabase(context: Context): GoodtimeDatabase = synchronized(lock) {
            // The application context keeps the database from holding on to an activity.
            INSTANCE ?: build(context.applicationContext, DATABASE_NAME).also { INSTANCE = it }
        }

        private fun build(appContext: Context, name: String): GoodtimeDatabase {
            val count = AtomicInteger()
            // Threads are created on demand, up to four. A thread that dies is replaced by one
            // with the next count, for example LocalDatabase-5, and that thread also registers its
            // name.
            val queryExecutor = Executors.newFixedThreadPool(4) { runnable ->
                Thread(runnable, "LocalDatabase-${count.incrementAndGet()}").also {
                    it.uncaughtExceptionHandler = DatabaseExceptionHandler()
                    threadDbNames[it.id] = name
                }
            }
            val db = Room.databaseBuilder(appContext, GoodtimeDatabase::class.java, name)
                .setQueryExecutor(queryExecutor)
                .fallbackToDestructiveMigration(true)
                .addCallback(object : Callback() {
                    // A new database gets the default skeletons, custom workouts and weekly goal.
                    override fun onCreate(connection: SQLiteConnection) {
                        // The repository is looked up in the application's DI container only when
                        // it is first used; the application context must implement DIAware.
                        val repository = lazy { (appContext as DIAware).direct.instance<AppRepository>() }
                        // Seeding runs in an IO coroutine, so onCreate returns without waiting for
                        // it.
                        CoroutineScope(Dispatchers.IO).launch { q0_2(repository, 2).invoke(this) }
                    }
                })
                .build()
            db.appContext = appContext
            instanceDbNames[db.hashCode()] = name
            return db
        }
    }
}
