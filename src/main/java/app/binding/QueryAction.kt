/*
 * Reads whole tables through one prepared statement and turns each row into a model with the row
 * readers defined here. NamedQueryAction reuses the same readers for its single-name queries.
 */
package app.binding

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.util.AppUtils
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.Session

/** Whole-table read: code 10 lists every Session, any other code every CustomWorkoutSkeleton. */
@Suppress("UNCHECKED_CAST")
class QueryAction<T>(val code: Int, val dao: Any?) : (SQLiteConnection) -> T {
    override fun invoke(connection: SQLiteConnection): T {
        val sessions = code == 10
        // use closes the statement even when a row fails to read; with no ORDER BY, rows come in
        // SQLite's order.
        return connection.prepare(if (sessions) "SELECT * FROM Session" else "SELECT * FROM CustomWorkoutSkeleton").use {
            val rows = ArrayList<Any>()
            while (it.step()) rows += if (sessions) it.readSession() else it.readCustomWorkout()
            // Unchecked: T must be a list of the model that code selects, since nothing here
            // checks the element type.
            rows as T
        }
    }
}

/** The Session on the statement's current row, its skeleton decoded from JSON. */
fun SQLiteStatement.readSession(): Session {
    // Gives null for a NULL column; columns are found by name, and a missing one throws.
    fun text(column: String) = getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }
    fun long(column: String) = getLong(getColumnIndexOrThrow(this, column))
    // The positional arguments must follow Session's constructor order, and several share a type,
    // so a swap would still compile. Integer flags read as true when nonzero. skeleton must not be
    // NULL, because of the !! assertion.
    return Session(
        long("id"), AppUtils.sessionSkeletonFromJson(text("skeleton")!!), long("actualDuration").toInt(),
        long("actualRounds").toInt(), long("actualReps").toInt(), text("notes"), text("name"), long("timestamp"),
        long("isCompleted") != 0L, long("isTimeBased") != 0L,
    )
}

fun SQLiteStatement.readCustomWorkout() = CustomWorkoutSkeleton(
    getText(getColumnIndexOrThrow(this, "name")),
    ArrayList(AppUtils.sessionSkeletonsFromJson(getText(getColumnIndexOrThrow(this, "sessions")))),
)
