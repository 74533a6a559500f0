package goodtime.training.wod.timer.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.storage.DatabaseExceptionHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

abstract class GoodtimeDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
    abstract fun sessionSkeletonDao(): SessionSkeletonDao
    abstract fun customWorkoutSkeletonDao(): CustomWorkoutSkeletonDao
    abstract fun weeklyGoalDao(): WeeklyGoalDao

    private lateinit var appContext: Context

    /** Closes this database, deletes its file and lets the next [getDatabase] build a new one. */
    fun reset() {
        synchronized(lock) {
            close()
            instanceDbNames.remove(hashCode())?.let { appContext.deleteDatabase(it) }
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
            INSTANCE ?: build(context.applicationContext, DATABASE_NAME).also { INSTANCE = it }
        }

        private fun build(appContext: Context, name: String): GoodtimeDatabase {
            val count = AtomicInteger()
            val queryExecutor = Executors.newFixedThreadPool(4) { runnable ->
                Thread(runnable, "LocalDatabase-${count.incrementAndGet()}").also {
                    it.uncaughtExceptionHandler = DatabaseExceptionHandler()
                    threadDbNames[it.id] = name
                }
            }
            val db = Room.databaseBuilder(appContext, GoodtimeDatabase::class.java, name)
                .setQueryExecutor(queryExecutor)
                .fallbackToDestructiveMigration(true)
                .build()
            db.appContext = appContext
            instanceDbNames[db.hashCode()] = name
            return db
        }
    }
}
