// Stand-in: appcompat's ActivityRecreator reflection handles and lifecycle callbacks (internal).
package app.ui.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.reflect.Method

object ActivityRecreator {
    @JvmField
    var performStopActivity3ParamsMethod: Method? = null

    /**
     * This holds Object.toString, unlike androidx's ActivityRecreator, which looks up
     * ActivityThread.performStopActivity by reflection and may leave it null.
     */
    @JvmField
    var performStopActivity2ParamsMethod: Method = Any::class.java.getMethod("toString")
}

open class RecreationCallbacks : Application.ActivityLifecycleCallbacks {
    var recreatingToken: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
