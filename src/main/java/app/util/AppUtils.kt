/*
 * Gathers several small interface implementations in one class: a clock, standard-output logging,
 * an executor factory, a list-preference summary, and Gson helpers that convert SessionSkeleton
 * objects to and from JSON. The storage adapters fill the CustomWorkoutSkeleton sessions column
 * with sessionSkeletonsToJson, and sessionSkeletonsFromJson reads that format back. The two
 * secondary constructors only run side effects and keep no state.
 */
package app.util

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.callback.Callback
import app.clock.Clock
import app.event.EventSink
import app.executor.ExecutorWrapper
import app.logging.Logger
import app.task.Clearable
import app.view.ExecutorFactory
import app.view.InsetsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.SessionSkeleton
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.logging.Level

class AppUtils() :
    Clock, Clearable, Logger, ExecutorFactory, EventSink, Callback,
    Preference.SummaryProvider<Preference> {

    /**
     * Each call creates a new single-thread executor wrapped with kind 0, so every caller gets its
     * own worker thread.
     */
    override fun get(): Any = ExecutorWrapper(
        0,
        Executors.newSingleThreadExecutor()
    )

    override fun onCleared() {
    }

    override fun onChanged(index: Int, value: Any?) {
    }

    override fun onScrollLimit(deviceId: Int, source: Int, axis: Int, atStart: Boolean) {
    }

    override fun onScrollProgress(deviceId: Int, source: Int, axis: Int, delta: Int) {
    }

    /**
     * elapsedRealtime counts from boot including deep sleep, so intervals measured with it are
     * unaffected by wall-clock changes.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun logMessage(level: Level, message: String) {
        // Output goes to standard output rather than Logcat.
        println("[$level] $message")
    }

    override fun logError(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val entries = listPreference.entries
        // findIndexOfValue returns -1 when the current value is null or not among the entry
        // values. That case, a null entries array or an empty entry text all give the not_set
        // string. For example, value "b" with entry values [a, b] gives index 1 and returns
        // entries[1].
        val index = listPreference.findIndexOfValue(listPreference.value)
        val entry = if (index >= 0 && entries != null) entries[index] else null
        return if (TextUtils.isEmpty(entry))
            listPreference.context.getString(R.string.not_set)
        else {
            val index2 = listPreference.findIndexOfValue(listPreference.value)
            if (index2 >= 0 && entries != null) entries[index2] else null
        }
    }

    companion object {
        @JvmField
        var primaryInstance: AppUtils? = null

        @JvmField
        var secondaryInstance: AppUtils? = null

        @JvmStatic
        fun sessionSkeletonFromJson(data: String): SessionSkeleton = Gson()
            .fromJson(data, object : TypeToken<SessionSkeleton>() {}.type)

        @JvmStatic
        fun sessionSkeletonsFromJson(string: String): List<SessionSkeleton> =
            Gson()
                .fromJson(string, object : TypeToken<List<SessionSkeleton>>() {}.type)

        @JvmStatic
        fun sessionSkeletonsToJson(sessions: List<SessionSkeleton>): String =
            Gson().toJson(sessions)

    }


    // The helper is created for its side effects only; the instance is not kept.
    constructor(anchor: View) : this() {
        // VERSION_CODES.R is API 30. Older devices use the support-package class of the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) InsetsHelper(anchor) else app.session.support.AppUtils(
            anchor
        )
    }

    // Reads the pricing fields; the values are not kept.
    constructor(json: JSONObject) : this() {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

}
