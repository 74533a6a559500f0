package app.storage

import goodtime.training.wod.timer.data.db.GoodtimeDatabase_Impl

/**
 * The first hash literal must stay identical to the identity_hash written into room_master_table
 * in createAllTables().
 */
class GoodtimeOpenDelegate(val db: GoodtimeDatabase_Impl) : androidx.room.RoomOpenDelegate(1, "78dd75833971ac3eb4dcbe375a340398", "256a4499564baef9a7f10d53f5aa086a") {
    /**
     * Drops only the four entity tables; room_master_table is left in place.
     */
    override fun dropAllTables(connection: z1.a_2) {
        n2.a_2.l(connection, "DROP TABLE IF EXISTS `Session`")

        n2.a_2.l(connection, "DROP TABLE IF EXISTS `SessionSkeleton`")

        n2.a_2.l(connection, "DROP TABLE IF EXISTS `CustomWorkoutSkeleton`")

        n2.a_2.l(connection, "DROP TABLE IF EXISTS `WeeklyGoal`")

    }

    /**
     * Checks each table in turn against its expected layout and returns on the first mismatch, so
     * tables after a differing one are not checked. The failure message carries both the expected
     * and the found description.
     */
    override fun onValidateSchema(connection: z1.a_2): s1.x_2 {
        val _columnsSession: MutableMap<String, w1.f_2> = LinkedHashMap()

        // Each entry here must agree with the CREATE TABLE for Session in createAllTables(). id is the only
        // column with 1 in the fourth argument and is the primary key there. notes and name are
        // the only entries with false and the only columns without NOT NULL.
        _columnsSession.put("id", w1.f_2(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        _columnsSession.put("skeleton", w1.f_2(
            "skeleton",
            "TEXT",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualDuration", w1.f_2(
            "actualDuration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualRounds", w1.f_2(
            "actualRounds",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("actualReps", w1.f_2(
            "actualReps",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("notes", w1.f_2(
            "notes",
            "TEXT",
            false,
            0,
            null,
            1
        ))

        _columnsSession.put("name", w1.f_2(
            "name",
            "TEXT",
            false,
            0,
            null,
            1
        ))

        _columnsSession.put("timestamp", w1.f_2(
            "timestamp",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("isCompleted", w1.f_2(
            "isCompleted",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSession.put("isTimeBased", w1.f_2(
            "isTimeBased",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        val _foreignKeysSession: MutableSet<w1.g_2> = LinkedHashSet()

        // Mirrors FOREIGN KEY(`name`) ... ON UPDATE CASCADE ON DELETE SET DEFAULT. Renaming a
        // CustomWorkoutSkeleton updates the matching Session.name values. Deleting one sets them
        // to the column default, which is NULL because `name` declares no DEFAULT.
        _foreignKeysSession.add(w1.g_2(
            "CustomWorkoutSkeleton",
            "SET DEFAULT",
            "CASCADE",
            listOf("name"),
            listOf("name")
        ))

        val _infoSession: w1.i = w1.i(
            "Session",
            _columnsSession,
            _foreignKeysSession,
            LinkedHashSet()
        )

        val _existingSession: w1.i = w1.i.read(connection, "Session")

        if (!_infoSession.equals(_existingSession)) {
            return s1.x_2(false, ("Session(goodtime.training.wod.timer.data.model.Session).\n"
                    + " Expected:\n" + _infoSession
                    + "\n"
                    + " Found:\n" + _existingSession))
        }

        val _columnsSessionSkeleton: MutableMap<String, w1.f_2> = LinkedHashMap()

        _columnsSessionSkeleton.put("id", w1.f_2(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        _columnsSessionSkeleton.put("duration", w1.f_2(
            "duration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("breakDuration", w1.f_2(
            "breakDuration",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("numRounds", w1.f_2(
            "numRounds",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsSessionSkeleton.put("type", w1.f_2(
            "type",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        val _foreignKeysSessionSkeleton: MutableSet<w1.g_2> = LinkedHashSet()

        val _infoSessionSkeleton: w1.i = w1.i(
            "SessionSkeleton",
            _columnsSessionSkeleton,
            _foreignKeysSessionSkeleton,
            LinkedHashSet()
        )

        val _existingSessionSkeleton: w1.i = w1.i.read(connection, "SessionSkeleton")

        if (!_infoSessionSkeleton.equals(_existingSessionSkeleton)) {
            return s1.x_2(false, ("SessionSkeleton(goodtime.training.wod.timer.data.model.SessionSkeleton).\n"
                    + " Expected:\n" + _infoSessionSkeleton
                    + "\n"
                    + " Found:\n" + _existingSessionSkeleton))
        }

        val _columnsCustomWorkoutSkeleton: MutableMap<String, w1.f_2> = LinkedHashMap()

        // `name` is the primary key, so two CustomWorkoutSkeleton rows can never share a name.
        _columnsCustomWorkoutSkeleton.put("name", w1.f_2(
            "name",
            "TEXT",
            true,
            1,
            null,
            1
        ))

        _columnsCustomWorkoutSkeleton.put("sessions", w1.f_2(
            "sessions",
            "TEXT",
            true,
            0,
            null,
            1
        ))

        val _foreignKeysCustomWorkoutSkeleton: MutableSet<w1.g_2> = LinkedHashSet()

        val _infoCustomWorkoutSkeleton: w1.i = w1.i(
            "CustomWorkoutSkeleton",
            _columnsCustomWorkoutSkeleton,
            _foreignKeysCustomWorkoutSkeleton,
            LinkedHashSet()
        )

        val _existingCustomWorkoutSkeleton: w1.i = w1.i.read(connection, "CustomWorkoutSkeleton")

        if (!_infoCustomWorkoutSkeleton.equals(_existingCustomWorkoutSkeleton)) {
            return s1.x_2(false, ("CustomWorkoutSkeleton(goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton).\n"
                    + " Expected:\n" + _infoCustomWorkoutSkeleton
                    + "\n"
                    + " Found:\n" + _existingCustomWorkoutSkeleton))
        }

        val _columnsWeeklyGoal: MutableMap<String, w1.f_2> = LinkedHashMap()

        _columnsWeeklyGoal.put("minutes", w1.f_2(
            "minutes",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("lastUpdateMillis", w1.f_2(
            "lastUpdateMillis",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("currentStreak", w1.f_2(
            "currentStreak",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        _columnsWeeklyGoal.put("bestStreak", w1.f_2(
            "bestStreak",
            "INTEGER",
            true,
            0,
            null,
            1
        ))

        // `id` comes last here and in the CREATE statement. Unlike Session and SessionSkeleton it
        // has no AUTOINCREMENT, and rows are looked up by a caller-supplied id in
        // WeeklyGoalQueryAction.
        _columnsWeeklyGoal.put("id", w1.f_2(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))

        val _foreignKeysWeeklyGoal: MutableSet<w1.g_2> = LinkedHashSet()

        val _infoWeeklyGoal: w1.i = w1.i(
            "WeeklyGoal",
            _columnsWeeklyGoal,
            _foreignKeysWeeklyGoal,
            LinkedHashSet()
        )

        val _existingWeeklyGoal: w1.i = w1.i.read(connection, "WeeklyGoal")

        if (!_infoWeeklyGoal.equals(_existingWeeklyGoal)) {
            return s1.x_2(false, ("WeeklyGoal(goodtime.training.wod.timer.data.model.WeeklyGoal).\n"
                    + " Expected:\n" + _infoWeeklyGoal
                    + "\n"
                    + " Found:\n" + _existingWeeklyGoal))
        }

        // Reached only when all four tables match.
        return s1.x_2(true, null)
    }

    override fun createAllTables(connection: z1.a_2) {
        // Session is created before the CustomWorkoutSkeleton table it references; SQLite checks
        // foreign keys when rows change, not when a table is created. AUTOINCREMENT keeps the ids
        // of deleted rows from being handed out again.
        n2.a_2.l(connection,
            "CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skeleton` TEXT NOT NULL, `actualDuration` INTEGER NOT NULL, `actualRounds` INTEGER NOT NULL, `actualReps` INTEGER NOT NULL, `notes` TEXT, `name` TEXT, `timestamp` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isTimeBased` INTEGER NOT NULL, FOREIGN KEY(`name`) REFERENCES `CustomWorkoutSkeleton`(`name`) ON UPDATE CASCADE ON DELETE SET DEFAULT )"
        )

        n2.a_2.l(connection,
            "CREATE TABLE IF NOT EXISTS `SessionSkeleton` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `breakDuration` INTEGER NOT NULL, `numRounds` INTEGER NOT NULL, `type` INTEGER NOT NULL)"
        )

        n2.a_2.l(connection,
            "CREATE TABLE IF NOT EXISTS `CustomWorkoutSkeleton` (`name` TEXT NOT NULL, `sessions` TEXT NOT NULL, PRIMARY KEY(`name`))"
        )

        n2.a_2.l(connection,
            "CREATE TABLE IF NOT EXISTS `WeeklyGoal` (`minutes` INTEGER NOT NULL, `lastUpdateMillis` INTEGER NOT NULL, `currentStreak` INTEGER NOT NULL, `bestStreak` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )

        // Room's identity tracking table
        n2.a_2.l(connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The fixed id 42 with INSERT OR REPLACE keeps a single row. The hash literal must match
        // the one passed to the superclass constructor.
        n2.a_2.l(connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78dd75833971ac3eb4dcbe375a340398')"
        )
    }

    override fun onCreate(connection: z1.a_2) {
    }

    override fun onPostMigrate(connection: z1.a_2) {
    }

    override fun onOpen(connection: z1.a_2) {
        // SQLite leaves foreign key enforcement off on each new connection. Without this, the
        // CASCADE and SET DEFAULT actions on Session.name would not run.
        n2.a_2.l(connection, "PRAGMA foreign_keys = ON")

        // Reads the connection's query_only setting; on a query-only connection the setup below,
        // which changes the database, is skipped.
        val queryOnly: Boolean = connection.prepare("PRAGMA query_only").use { _stmt ->
            _stmt.step()
            _stmt.getBoolean(0)
        }

        if (!queryOnly) {
            n2.a_2.l(connection, "PRAGMA temp_store = MEMORY")
            n2.a_2.l(connection, "PRAGMA recursive_triggers = 1")
            // Dropping first leaves the modification log empty on every open instead of carrying
            // rows over from an earlier one.
            n2.a_2.l(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            // Both branches create the same column layout and differ only in how the TEMP keyword
            // is handled, depending on the tracker's choice of a TEMP table.
            if (s1.TriggerTracker.usesTempTable(db)) {
                n2.a_2.l(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                n2.a_2.l(connection,
                    "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace(
                    "TEMP", ""
                ))
            }
        }
        // The tracker's own state (its tables to sync) is Room's to set.
        db.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: z1.a_2) {
        // All trigger names are collected and the cursor is closed before any DROP runs, so the
        // schema does not change while sqlite_master is still being read.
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
                n2.a_2.l(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }
}
