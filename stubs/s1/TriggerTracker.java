// Stand-in: room-runtime keeps its invalidation tracker internal; this reads the one choice of it
// that the open delegate's set-up needs: whether the modification log is a TEMP table.
package s1;

import androidx.room.RoomDatabase;

public final class TriggerTracker {
    private TriggerTracker() {
    }

    public static boolean usesTempTable(RoomDatabase database) {
        return database.getUseTempTrackingTable$room_runtime();
    }
}
