/*
 * Application that holds the app's DI container and a static context.
 */
package goodtime.training.wod.timer

import android.app.Application
import android.content.Context
import app.binding.AppBindings
import org.kodein.di.DI
import org.kodein.di.DIAware

class GoodtimeApplication : Application(), DIAware {
    /**
     * DI.lazy builds the container on first access, not at construction.
     */
    override val di: DI = DI.lazy { AppBindings(this@GoodtimeApplication, 0).invoke(this) }

    override fun onCreate() {
        super.onCreate()
        // Set in onCreate; reading context before then throws, since it is lateinit.
        context = applicationContext
    }

    companion object {
        lateinit var context: Context
    }
}
