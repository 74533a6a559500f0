/*
 * Defines and checks the SQLite schema Room expects for the four tables Session, SessionSkeleton,
 * CustomWorkoutSkeleton and WeeklyGoal. createAllTables builds the tables and stamps
 * room_master_table with the identity hash. onValidateSchema rebuilds the same shape as TableInfo
 * objects and compares it with what the file holds, so the two methods must be edited together.
 * onOpen runs on every open to turn on foreign keys and prepare the change-log table for the
 * invalidation tracker, and onPreMigrate drops triggers with the room_fts_content_sync_ prefix
 * before a migration runs.
 */
package app.storage

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import goodtime.training.wod.timer.data.db.GoodtimeDatabase_Impl

/**
 * The first hash literal must stay identical to the identity_hash written into room_master_table
 * in createAllTables().
 */
class GoodtimeOpenDelegate(val db: GoodtimeDatabase_Impl) : RoomOpenDelegate(1, "78dd75833971ac3eb4dcbe375a340398", "251130996da1d7d5fc5d112ad5feb2c3") {
    /**
     * Drops only the four entity tables and leaves room_master_table in place. Each IF EXISTS lets
     * this run on a file where some of the tables are already gone.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Session`")

        connection.execSQL("DROP TABLE IF EXISTS `SessionSkeleton`")

        connection.execSQL("DROP TABLE IF EXISTS `CustomWorkoutSkeleton`")

        connection.execSQL("DROP TABLE IF EXISTS `WeeklyGoal`")

    }

    /**
     * Checks tables in the fixed order Session, SessionSkeleton, CustomWorkoutSkeleton, WeeklyGoal
     * and returns at the first mismatch, so the failure message names just one table even if
     * several differ. For each table the expected TableInfo is compared with TableInfo.read of the
     * live schema, and a valid result comes back only when all four match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSession: MutableMap<String, TableInfo.Column> = LinkedHashMap()

        // Each entry here must agree with the CREATE TABLE for Session in createAllTables(). id is the only
        // column with 1 in the fourth argument and is the primary key there. notes and name are
        // the only entries with false and the only columns without NOT NULL.
        _columnsSession.put("id", TableInfo.Column(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        _columnsSession.put("skeleton", TableInfo.Column(
            "skeleton",
            "TEXT",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualDuration", TableInfo.Column(
            "actualDuration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualRounds", TableInfo.Column(
            "actualRounds",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualReps", TableInfo.Column(
            "actualReps",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("notes", TableInfo.Column(
            "notes",
            "TEXT",
            false,
            0,
            null,
            1
        ))

        _columnsSession.put("name", TableInfo.Column(
            "name",
            "TEXT",
            false,
            0,
            null,
            1
        ))

        _columnsSession.put("timestamp", TableInfo.Column(
            "timestamp",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("isCompleted", TableInfo.Column(
            "isCompleted",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("isTimeBased", TableInfo.Column(
            "isTimeBased",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        // Room's ForeignKey takes the referenced table, then ON DELETE, then ON UPDATE, then the
        // local and referenced columns. This matches the CREATE TABLE clause ON UPDATE CASCADE ON
        // DELETE SET DEFAULT. Renaming a CustomWorkoutSkeleton therefore rewrites Session.name,
        // and because name has no DEFAULT clause, deleting it sets Session.name to NULL.
        val _foreignKeysSession: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()

        _foreignKeysSession.add(TableInfo.ForeignKey(
            "CustomWorkoutSkeleton",
            "SET DEFAULT",
            "CASCADE",
            listOf("name"),
            listOf("name")
        ))

        // The fourth argument is the index set, which is empty because createAllTables issues no
        // CREATE INDEX.
        val _infoSession: TableInfo = TableInfo(
            "Session",
            _columnsSession,
            _foreignKeysSession,
            LinkedHashSet()
        )

        val _existingSession: TableInfo = TableInfo.read(connection, "Session")

        if (!_infoSession.equals(_existingSession)) {
            // The message holds both TableInfo texts so a mismatch can be read off column by
            // column.
            return RoomOpenDelegate.ValidationResult(false, ("Session(goodtime.training.wod.timer.data.model.Session).\n"
                    + " Expected:\n" + _infoSession
                    + "\n"
                    + " Found:\n" + _existingSession))
        }

        val _columnsSessionSkeleton: MutableMap<String, TableInfo.Column> = LinkedHashMap()

        // id is INTEGER PRIMARY KEY AUTOINCREMENT in the CREATE TABLE, but a TableInfo column
        // records only name, type, NOT NULL and key position, so AUTOINCREMENT is not part of this
        // check.
        _columnsSessionSkeleton.put("id", TableInfo.Column(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        _columnsSessionSkeleton.put("duration", TableInfo.Column(
            "duration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("breakDuration", TableInfo.Column(
            "breakDuration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("numRounds", TableInfo.Column(
            "numRounds",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("type", TableInfo.Column(
            "type",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        // Empty because SessionSkeleton has no foreign keys, and the comparison requires the live
        // table to have none either.
        val _foreignKeysSessionSkeleton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()

        val _infoSessionSkeleton: TableInfo = TableInfo(
            "SessionSkeleton",
            _columnsSessionSkeleton,
            _foreignKeysSessionSkeleton,
            LinkedHashSet()
        )

        val _existingSessionSkeleton: TableInfo = TableInfo.read(connection, "SessionSkeleton")

        if (!_infoSessionSkeleton.equals(_existingSessionSkeleton)) {
            return RoomOpenDelegate.ValidationResult(false, ("SessionSkeleton(goodtime.training.wod.timer.data.model.SessionSkeleton).\n"
                    + " Expected:\n" + _infoSessionSkeleton
                    + "\n"
                    + " Found:\n" + _existingSessionSkeleton))
        }

        val _columnsCustomWorkoutSkeleton: MutableMap<String, TableInfo.Column> = LinkedHashMap()

        // name is the primary key (position 1) and Session.name references it, so this column's
        // type and key status must stay in step with the foreign key declared for Session.
        _columnsCustomWorkoutSkeleton.put("name", TableInfo.Column(
            "name",
            "TEXT",
            true,
            1,
            null,
            1
        ))

        _columnsCustomWorkoutSkeleton.put("sessions", TableInfo.Column(
            "sessions",
            "TEXT",
            true,
            0,
            null,
            1
        ))

        val _foreignKeysCustomWorkoutSkeleton: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()

        val _infoCustomWorkoutSkeleton: TableInfo = TableInfo(
            "CustomWorkoutSkeleton",
            _columnsCustomWorkoutSkeleton,
            _foreignKeysCustomWorkoutSkeleton,
            LinkedHashSet()
        )

        val _existingCustomWorkoutSkeleton: TableInfo = TableInfo.read(connection, "CustomWorkoutSkeleton")

        if (!_infoCustomWorkoutSkeleton.equals(_existingCustomWorkoutSkeleton)) {
            return RoomOpenDelegate.ValidationResult(false, ("CustomWorkoutSkeleton(goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton).\n"
                    + " Expected:\n" + _infoCustomWorkoutSkeleton
                    + "\n"
                    + " Found:\n" + _existingCustomWorkoutSkeleton))
        }

        val _columnsWeeklyGoal: MutableMap<String, TableInfo.Column> = LinkedHashMap()

        _columnsWeeklyGoal.put("minutes", TableInfo.Column(
            "minutes",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("lastUpdateMillis", TableInfo.Column(
            "lastUpdateMillis",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("currentStreak", TableInfo.Column(
            "currentStreak",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("bestStreak", TableInfo.Column(
            "bestStreak",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        // id comes last here and in the CREATE TABLE. Map order does not affect the comparison,
        // but the key position of 1 must match PRIMARY KEY(id).
        _columnsWeeklyGoal.put("id", TableInfo.Column(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        val _foreignKeysWeeklyGoal: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()

        val _infoWeeklyGoal: TableInfo = TableInfo(
            "WeeklyGoal",
            _columnsWeeklyGoal,
            _foreignKeysWeeklyGoal,
            LinkedHashSet()
        )

        val _existingWeeklyGoal: TableInfo = TableInfo.read(connection, "WeeklyGoal")

        if (!_infoWeeklyGoal.equals(_existingWeeklyGoal)) {
            return RoomOpenDelegate.ValidationResult(false, ("WeeklyGoal(goodtime.training.wod.timer.data.model.WeeklyGoal).\n"
                    + " Expected:\n" + _infoWeeklyGoal
                    + "\n"
                    + " Found:\n" + _existingWeeklyGoal))
        }

        return RoomOpenDelegate.ValidationResult(true, null)
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a file that already holds some tables
     * creates only the missing ones. It does not alter an existing table that has a different
     * shape.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Session is created first even though its foreign key points to CustomWorkoutSkeleton,
        // because SQLite checks the reference only when rows are written, not when the table is
        // created.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skeleton` TEXT NOT NULL, `actualDuration` INTEGER NOT NULL, `actualRounds` INTEGER NOT NULL, `actualReps` INTEGER NOT NULL, `notes` TEXT, `name` TEXT, `timestamp` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isTimeBased` INTEGER NOT NULL, FOREIGN KEY(`name`) REFERENCES `CustomWorkoutSkeleton`(`name`) ON UPDATE CASCADE ON DELETE SET DEFAULT )"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SessionSkeleton` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `breakDuration` INTEGER NOT NULL, `numRounds` INTEGER NOT NULL, `type` INTEGER NOT NULL)"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `CustomWorkoutSkeleton` (`name` TEXT NOT NULL, `sessions` TEXT NOT NULL, PRIMARY KEY(`name`))"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `WeeklyGoal` (`minutes` INTEGER NOT NULL, `lastUpdateMillis` INTEGER NOT NULL, `currentStreak` INTEGER NOT NULL, `bestStreak` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )

        // Room's identity tracking table
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
        // overwrites the stored hash instead of adding a second row.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78dd75833971ac3eb4dcbe375a340398')"
        )
    }

    /**
     * Nothing extra runs after creation or after a migration; all per-open setup lives in onOpen.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")

        val queryOnly: Boolean = connection.prepare("PRAGMA query_only").use { _stmt ->
            _stmt.step()
            _stmt.getBoolean(0)
        }

        if (!queryOnly) {
            connection.execSQL("PRAGMA temp_store = MEMORY")
            connection.execSQL("PRAGMA recursive_triggers = 1")
            // Dropping first means the log table is rebuilt empty on each open, so no invalidated
            // flags carry over from an earlier open.
            connection.execSQL("DROP TABLE IF EXISTS room_table_modification_log")
            // Both branches create the same column layout and differ only in how the TEMP keyword
            // is handled, depending on the tracker's choice of a TEMP table.
            if (s1.TriggerTracker.usesTempTable(db)) {
                connection.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                // Removing TEMP from the statement creates room_table_modification_log as an
                // ordinary table in the main database instead of a temporary one.
                connection.execSQL(
                    "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace(
                    "TEMP", ""
                ))
            }
        }
        // The tracker's own state (its tables to sync) is Room's to set.
        db.initInvalidationTracker(connection)
    }

    /**
     * Trigger names are gathered into a set, and the read statement is closed by use before any
     * DROP runs, so sqlite_master is not changed while it is still being stepped through.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        val existingTriggers: MutableSet<String> = LinkedHashSet(10)
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use {
            while (it.step()) {
                existingTriggers.add(it.getText(0))
            }
        }
        val frameworkTriggerName = "room_fts_content_sync_"
        for (trigger in existingTriggers) {
            // Only triggers whose name starts with frameworkTriggerName are dropped; all other
            // triggers are kept.
            if (trigger.startsWith(frameworkTriggerName)) {
                connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }
}
