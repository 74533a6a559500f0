/*
 * Creates the low-importance workout channel when constructed and builds the ongoing notification
 * that TimerService shows while in the foreground.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import goodtime.training.wod.timer.R

/** Owns the notification channel and the notification of the running workout. */
class NotificationHelper(val context: Context) {
    val manager = context.getSystemService(NotificationManager::class.java)

    init {
        // Re-creating an existing channel keeps it; afterwards only its name and description can
        // change, not its importance.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.workout_in_progress), NotificationManager.IMPORTANCE_LOW)
        )
    }

    /**
     * Ongoing, so the user cannot swipe it away; the channel's IMPORTANCE_LOW keeps it silent.
     */
    fun inProgressNotification(): Notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_timer)
        .setContentTitle(context.getString(R.string.workout_in_progress))
        .setOngoing(true)
        .build()

    companion object {
        const val CHANNEL_ID = "goodtime.training.workout"
        // TimerService's startForeground uses this id, which must stay nonzero.
        const val NOTIFICATION_ID = 42
    }
}
