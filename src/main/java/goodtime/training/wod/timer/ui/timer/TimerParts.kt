/*
 * Pieces of the running timer: its navigation arguments, the foreground service with its start and
 * stop intents, and the dialog that stops a workout early. START puts TimerService in the
 * foreground with the in-progress notification; STOP removes the notification and ends the
 * service; both arrive as IntentWithAction intents. The stop dialog stops the engine, turns
 * do-not-disturb off, sends STOP, and pops the back stack past the timer, in that order.
 */
package goodtime.training.wod.timer.ui.timer

import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import goodtime.training.wod.timer.R
import notifications.NotificationHelper
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/** The timer's navigation arguments: the sessions as JSON and the custom workout's name, if any. */
class SessionArgs(val skeletonsJson: String, val sessionName: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SessionArgs(bundle.getString("skeletonsJson")!!, bundle.getString("sessionName"))
    }
}

/** An intent for the timer service with [action]. */
class IntentWithAction(context: Context, action: String) : Intent(context, TimerService::class.java) {
    init {
        this.action = action
    }
}

/** Keeps the app in the foreground with a notification while a workout runs. */
class TimerService : Service(), DIAware {
    override val di: DI by closestDI()
    private val notificationHelper: NotificationHelper by instance()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // startForeground needs a nonzero id; sending START again reposts under the same id,
            // so only one notification shows.
            START -> startForeground(NotificationHelper.NOTIFICATION_ID, notificationHelper.inProgressNotification())
            STOP -> {
                // STOP_FOREGROUND_REMOVE also takes the notification down before the service stops
                // itself.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // The service is not sticky, so if the system kills it, it is not restarted with a null
        // intent. A null or unknown action changes nothing.
        return START_NOT_STICKY
    }

    companion object {
        const val START = "goodtime.training.wod.timer.START"
        const val STOP = "goodtime.training.wod.timer.STOP"
    }
}

/** Asks whether to stop the running workout; yes stops it and leaves the timer. */
class StopWorkoutDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.stop_workout_title)
        .setPositiveButton(R.string.stop) { _, _ ->
            val viewModel = ViewModelProvider(requireActivity())[TimerViewModel::class.java]
            viewModel.workoutManager.stop()
            viewModel.dndHandler.toggleDndMode(false)
            requireContext().startService(IntentWithAction(requireContext(), TimerService.STOP))
            // inclusive true pops the timer destination itself, returning to the screen before it.
            findNavController().popBackStack(R.id.timer, true)
        }
        .setNegativeButton(R.string.cancel, null)
        .create()
}
