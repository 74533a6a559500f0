/*
 * Looks up the notification manager once and switches its interruption filter between priority
 * only and all.
 */
package engine

import android.app.NotificationManager
import android.content.Context

/** Platform services that a running workout uses: do-not-disturb. */
class EngineResources(val context: Context) {
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    /** Turns do-not-disturb (priority only) on or off, when the app has been granted that access. */
    fun toggleDndMode(enabled: Boolean) {
        // Without policy access, setInterruptionFilter throws SecurityException, so the call is
        // skipped and the current mode stays.
        if (notificationManager.isNotificationPolicyAccessGranted) {
            notificationManager.setInterruptionFilter(
                if (enabled) NotificationManager.INTERRUPTION_FILTER_PRIORITY else NotificationManager.INTERRUPTION_FILTER_ALL
            )
        }
    }
}
