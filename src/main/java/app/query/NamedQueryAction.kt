/*
 * Runs one statement bound to a workout name; code picks both the SQL and the shape of the result.
 */
package app.query

import androidx.sqlite.SQLiteConnection
import app.binding.readCustomWorkout
import app.binding.readSession

/**
 * A statement on the rows of one name: code 3 lists the Sessions of that custom workout, 1 reads
 * the CustomWorkoutSkeleton (or null) and any other code deletes it.
 */
@Suppress("UNCHECKED_CAST")
class NamedQueryAction<T>(val name: String, val dao: Any?, val code: Int) : (SQLiteConnection) -> T {
    constructor(name: String, code: Int) : this(name, null, code)

    override fun invoke(connection: SQLiteConnection): T {
        val sql = when (code) {
            3 -> "SELECT * FROM Session WHERE name = ?"
            1 -> "SELECT * FROM CustomWorkoutSkeleton WHERE name = ?"
            else -> "DELETE FROM CustomWorkoutSkeleton WHERE name = ?"
        }
        return connection.prepare(sql).use {
            it.bindText(1, name)
            when (code) {
                3 -> ArrayList<Any>().apply { while (it.step()) add(it.readSession()) }
                // Only the first matching row is read, even if the name occurs more than once.
                1 -> if (it.step()) it.readCustomWorkout() else null
                else -> it.step().let { Unit }
            } as T
        }
    }
}
