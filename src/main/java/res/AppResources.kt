/*
 * Gives Resources from the application context, for code that holds no Context of its own.
 */
package res

import android.content.res.Resources
import goodtime.training.wod.timer.GoodtimeApplication

/** The application's resources. */
object AppResources {
    fun get(): Resources = GoodtimeApplication.context.resources
}
