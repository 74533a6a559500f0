package engine

import android.content.Context
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import notifications.NotificationHelper

/** Runs the sessions of one workout at a time (the timer's workout manager). */
class WorkoutEngine(
    val context: Context,
    val preferenceHelper: PreferenceHelper,
    val notificationHelper: NotificationHelper,
)
