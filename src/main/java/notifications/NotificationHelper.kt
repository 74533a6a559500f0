package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Owns the notification channel of the running workout. */
class NotificationHelper(val context: Context) {
    val manager = context.getSystemService(NotificationManager::class.java)

    init {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Workout in progress", NotificationManager.IMPORTANCE_LOW)
        )
    }

    companion object {
        const val CHANNEL_ID = "goodtime.training.workout"
    }
}
