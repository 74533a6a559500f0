/*
 * Looks up icons with the application context, so callers need no Context of their own, and
 * returns null when a drawable cannot be resolved. iconFor's when has no else branch, so a new
 * SessionType value will not compile until it gets an icon here.
 */
package icons

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import goodtime.training.wod.timer.GoodtimeApplication
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.SessionType

/** The icon of each session type, and of custom workouts. */
object SkeletonIcons {
    @JvmStatic
    fun iconFor(type: SessionType): Drawable? = AppCompatResources.getDrawable(
        GoodtimeApplication.context,
        when (type) {
            SessionType.AMRAP -> R.drawable.ic_amrap
            SessionType.FOR_TIME -> R.drawable.ic_for_time
            SessionType.INTERVALS -> R.drawable.ic_intervals
            SessionType.HIIT -> R.drawable.ic_hiit
            SessionType.REST -> R.drawable.ic_rest
        }
    )

    @JvmStatic
    fun customIcon(): Drawable? = AppCompatResources.getDrawable(GoodtimeApplication.context, R.drawable.ic_custom)
}
