/*
 * Exercises GoodtimeDatabase's DAOs against a real Room database under Robolectric. It covers
 * first-run defaults, adding, editing and removing sessions, skeletons, custom workouts and the
 * weekly goal, and the foreign keys between sessions and custom workouts. It also covers
 * reopening, the reset after an uncaught exception on a database thread, and the JSON conversion
 * of skeletons. Reads go through LiveData, which await observes while pumping the main looper, so
 * asynchronous writes appear as later emissions. Every test starts once awaitDefaults has seen the
 * default weekly goal, and ends by resetting the database singleton.
 */
package goodtime.training.wod.timer.data.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.storage.DatabaseExceptionHandler
import app.util.AppUtils
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.TypeConverter
import goodtime.training.wod.timer.data.model.WeeklyGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import goodtime.training.wod.timer.data.repository.AppRepository
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class GoodtimeDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getDatabase; once INSTANCE is cleared the next use opens a new
     * database, which the reopen and reset tests depend on.
     */
    private val db get() = GoodtimeDatabase.getDatabase(app)
    private val amrap = SessionSkeleton(0, 600, 0, 0, SessionType.AMRAP)
    private val hiit = SessionSkeleton(0, 20, 10, 8, SessionType.HIIT)

    /** Opens the database and waits until its first-run defaults are written. */
    @Before
    fun awaitDefaults() {
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s; if the default goal never appears, the test runs anyway
        // and its own assertions fail.
        while (db.weeklyGoalDao().get(0).await() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @After
    fun tearDown() {
        GoodtimeDatabase.INSTANCE?.reset()
    }

    /** The value a LiveData emits first (after [skip] earlier ones), with the main looper run meanwhile. */
    private fun <T> LiveData<T>.await(skip: Int = 0, whileObserving: () -> Unit = {}): T {
        // Values collect in emission order, and the one at index skip is returned.
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        // observeForever needs no lifecycle owner, so the observer has to be removed below.
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        // Both waits share one 5 s deadline, and each pass runs the main looper, where LiveData
        // delivers.
        fun waitFor(count: Int) {
            while (values.size < count && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        // The first value is awaited before the change, so the change shows as a later one.
        if (skip > 0) waitFor(1)
        whileObserving()
        // Example with skip = 1: value 0 is the list before whileObserving writes, value 1 is the
        // list after.
        waitFor(skip + 1)
        removeObserver(observer)
        // If the deadline passes with too few values, this indexing throws
        // IndexOutOfBoundsException, which is how a missing emission fails the test.
        return values[skip]
    }

    @Test
    fun schemaIsValidatedOnReopenAndForeignKeysFollowTheCustomWorkout() = runBlocking {
        val workouts = db.customWorkoutSkeletonDao()
        // Added first because the session's name refers to this workout.
        workouts.add(CustomWorkoutSkeleton("A", arrayListOf(amrap)))
        db.sessionDao().add(Session(skeleton = amrap, name = "A", timestamp = 5))
        // The rename is blocking and refuses the main thread.
        withContext(Dispatchers.IO) { workouts.edit("A", "B", listOf(hiit, amrap)) }
        // Renaming the workout carried the session's name from A to B.
        assertEquals("B", db.sessionDao().get().await().single().name)
        assertEquals(listOf(hiit, amrap), workouts.get("B").await()!!.sessions)

        // Closing and clearing the singleton forces the next db access to open the same file anew.
        GoodtimeDatabase.INSTANCE!!.close()
        GoodtimeDatabase.INSTANCE = null
        // A second open checks the stored schema identity; deleting the workout clears the name.
        db.customWorkoutSkeletonDao().remove("B")
        // The session row survives the delete, with its name nulled.
        assertNull(db.sessionDao().get().await().single().name)
        // Only the two defaults remain, in insertion order.
        assertEquals(listOf("Power Intervals", "4 x Tabata"), db.customWorkoutSkeletonDao().get().await().map { it.name })
    }

    @Test
    fun sessionsAreAddedEditedListedAndRemoved() = runBlocking {
        val sessions = db.sessionDao()
        // Tabata must exist before a session can carry that name.
        db.customWorkoutSkeletonDao().add(CustomWorkoutSkeleton("Tabata", arrayListOf(hiit)))
        sessions.add(Session(skeleton = amrap, actualDuration = 600, actualRounds = 7, notes = "good", timestamp = 1))
        sessions.add(Session(skeleton = hiit, name = "Tabata", timestamp = 2, isCompleted = true))
        val stored = sessions.get().await()
        // Ids start at 1 in insertion order, since the defaults write no sessions.
        assertEquals(listOf(1L, 2L), stored.map { it.id })
        assertEquals(amrap, stored[0].skeleton)
        assertEquals("good", stored[0].notes)
        assertEquals(listOf(2L), sessions.get("Tabata").await().map { it.id })

        val edited = stored[0].copy(notes = "better", actualReps = 3)
        // The list re-emits after the write.
        val after = sessions.get().await(skip = 1) { runBlocking { sessions.edit(edited) } }
        assertEquals(edited, after[0])
        // The edited row reads back the same both in the list and by id.
        assertEquals(edited, sessions.get(1L).await())

        sessions.remove(1L)
        assertNull(sessions.get(1L).await())
        assertEquals(listOf(2L), sessions.get().await().map { it.id })
    }

    @Test
    fun firstOpenWritesTheDefaults() {
        val skeletons = db.sessionSkeletonDao()
        assertEquals(listOf(600, 900, 1200), skeletons.get(SessionType.AMRAP).await().map { it.duration })
        assertEquals(listOf(900), skeletons.get(SessionType.FOR_TIME).await().map { it.duration })
        assertEquals(listOf(SessionSkeleton(5, 60, 0, 20, SessionType.INTERVALS)), skeletons.get(SessionType.INTERVALS).await())
        assertEquals(listOf(30, 60), skeletons.get(SessionType.REST).await().map { it.duration })
        // Ids 5 and 8 fit rows written in type order: AMRAP 1 to 3, FOR_TIME 4, INTERVALS 5, REST
        // 6 and 7, HIIT 8.
        assertEquals(listOf(hiit.copy(id = 8)), skeletons.get(SessionType.HIIT).await())
        val tabata = db.customWorkoutSkeletonDao().get("4 x Tabata").await()!!.sessions
        assertEquals(listOf(SessionType.HIIT, SessionType.REST), tabata.take(2).map { it.type })
        assertEquals(7, tabata.size)
        assertEquals(5, db.customWorkoutSkeletonDao().get("Power Intervals").await()!!.sessions.size)
        assertEquals(75, db.weeklyGoalDao().get(0).await()!!.minutes)
    }

    @Test
    fun skeletonsAreAddedAndRemovedByType() = runBlocking {
        val skeletons = db.sessionSkeletonDao()
        skeletons.add(SessionSkeleton(0, 300, 0, 0, SessionType.FOR_TIME))
        val stored = skeletons.get(SessionType.FOR_TIME).await()
        // The new skeleton lists after the existing default.
        assertEquals(listOf(900, 300), stored.map { it.duration })
        // Removal is by id, here the row just added.
        skeletons.remove(stored[1].id)
        assertEquals(listOf(900), skeletons.get(SessionType.FOR_TIME).await().map { it.duration })
    }

    @Test
    fun theRepositoryRecordsAFinishedSession() {
        val repository = (app as DIAware).direct.instance<AppRepository>()
        val sessions = db.sessionDao().get()
        // addSession is not a suspend call, so its write is seen as the list's second emission;
        // its id is 1 because it is the first session row.
        val stored = sessions.await(skip = 1) { repository.addSession(Session(skeleton = hiit, actualDuration = 240, timestamp = 9)) }
        assertEquals(listOf(Session(1, hiit, 240, timestamp = 9)), stored)
    }

    @Test
    fun customWorkoutsAreUpdatedAndRemoved() = runBlocking {
        val workouts = db.customWorkoutSkeletonDao()
        workouts.add(CustomWorkoutSkeleton("A", arrayListOf(amrap)))
        workouts.add(CustomWorkoutSkeleton("B", arrayListOf(hiit)))
        // update replaces the session list of the workout with the same name.
        workouts.update(CustomWorkoutSkeleton("A", arrayListOf(hiit, hiit)))
        assertEquals(listOf(hiit, hiit), workouts.get("A").await()!!.sessions)
        workouts.remove("A")
        assertNull(workouts.get("A").await())
        // Defaults first, then B; A is gone.
        assertEquals(listOf("Power Intervals", "4 x Tabata", "B"), workouts.get().await().map { it.name })
    }

    @Test
    fun weeklyGoalIsInsertedOrReplaced() = runBlocking {
        val goals = db.weeklyGoalDao()
        goals.update(WeeklyGoal(75, 1000, 0, 0))
        goals.update(WeeklyGoal(120, 2000, 1, 2))
        // The second write replaced the row read with key 0, and no row exists at key 1.
        val goal = goals.get(0).await()!!
        assertEquals(WeeklyGoal(120, 2000, 1, 2), goal)
        assertNull(goals.get(1).await())
    }

    @Test
    fun anUncaughtExceptionOnADatabaseThreadResetsTheDatabase() {
        val first = db
        runBlocking { first.weeklyGoalDao().update(WeeklyGoal(75, 0, 0, 0)) }
        val handler = DatabaseExceptionHandler()
        // A thread that is not the database's leaves it alone.
        handler.uncaughtException(Thread.currentThread(), IllegalStateException())
        assertSame(first, GoodtimeDatabase.INSTANCE)

        // On the database's own thread, which has no Looper, the toast waits for the main one.
        val handled = CompletableFuture<Result<Unit>>()
        // runCatching captures anything thrown on the executor thread, so getOrThrow rethrows it
        // here; get() blocks until the handler has run.
        first.queryExecutor.execute { handled.complete(runCatching { handler.uncaughtException(Thread.currentThread(), IllegalStateException()) }) }
        handled.get().getOrThrow()
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals("uncaught exception in a LocalDatabase thread, resetting the database", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the reset the singleton is cleared and the database file deleted, so the next db
        // access builds a new instance.
        assertNull(GoodtimeDatabase.INSTANCE)
        assertFalse(app.getDatabasePath(GoodtimeDatabase.DATABASE_NAME).exists())
        assertNotSame(first, db)
    }

    @Test
    fun skeletonsRoundTripThroughJson() {
        val json = AppUtils.sessionSkeletonsToJson(listOf(amrap, hiit))
        assertEquals(listOf(amrap, hiit), TypeConverter.toSessionSkeletons(json))
        // A single skeleton's JSON is the one-element array with its brackets stripped.
        assertEquals(hiit, AppUtils.sessionSkeletonFromJson(AppUtils.sessionSkeletonsToJson(listOf(hiit)).removeSurrounding("[", "]")))
    }
}
