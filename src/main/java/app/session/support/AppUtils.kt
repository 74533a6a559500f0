/*
 * Collects unrelated callback implementations behind one open class: a view-model factory, a fixed
 * Session query, a transport scheduling config builder, EventBus and profile-installer loggers, a
 * preference summary and card elevation and padding helpers. Its companion adds static helpers for
 * line paths, text deletion around the cursor and session dialogs. Instances hold no fields; the
 * card methods read and write state on the delegate and its background instead. Both EventBus
 * loggers share toLogPriority to turn java.util.logging levels into android.util.Log priorities.
 */
package app.session.support

import android.graphics.Path
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.m1_2
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.logging.Level
import app.session.support.g_2
import app.session.support.z_2
import ui.workout.dialog.SessionEditDialog
import ui.workout.dialog.SessionEditListener

open class AppUtils() : a2.e_2, f1.b_2, m1_2, b9.i, l.x_2, o1.n_2<Preference>, l3.b_2, p1.d_2<Any> {

    /**
     * The view argument is ignored, so this builds the same field-less object as the primary
     * constructor.
     */
    constructor(view: View) : this()

    override fun a(modelClass: Class<*>): ViewModel = m2.a_2.h(modelClass)

    override fun g(): String = "SELECT * from Session"

    /**
     * Builds one p3.c_2 config for each of three priorities, then wraps them with a new s3.b_2
     * context in a p3.b_2.
     */
    override fun get(): Any {
        val transportContext = s3.b_2()
        val transportConfigurationMap = HashMap<g3.c_2, p3.c_2>()

        Collections.emptySet<p3.d_2>().let {
            // DEFAULT and HIGHEST differ only in their first number, and both get an empty set of
            // p3.d_2 flags.
            val defaultCfg = p3.c_2(30000L, 86400000L, it)
            transportConfigurationMap[g3.c_2.DEFAULT] = defaultCfg
        }

        Collections.emptySet<p3.d_2>().let {
            val highestCfg = p3.c_2(1000L, 86400000L, it)
            transportConfigurationMap[g3.c_2.HIGHEST] = highestCfg
        }

        // VERY_LOW is the only entry given a flag, DEVICE_IDLE, in an unmodifiable set.
        Collections.unmodifiableSet(HashSet(Arrays.asList(p3.d_2.DEVICE_IDLE))).let {
            val idleCfg = p3.c_2(86400000L, 86400000L, it)
            transportConfigurationMap[g3.c_2.VERY_LOW] = idleCfg
        }


        // The map holds exactly three keys, so if g3.c_2 ever declares more than three values this
        // check throws IllegalStateException.
        check(transportConfigurationMap.keys.size >= g3.c_2.values().size) { "Not all priorities have been configured" }

        val b = p3.b_2(transportContext, transportConfigurationMap)

        return b
    }

    override fun b(
        level: Level,
        message: String
    ) {
        // OFF is skipped here, which also keeps its value away from toLogPriority.
        if (level != Level.OFF) {
            Log.println(level.toLogPriority(), "EventBus", message)
        }
    }

    override fun c(menu: MenuBuilder, closing: Boolean) {
    }

    override fun d(program: a2.d_2) {
    }

    /**
     * The cast throws ClassCastException for any preference that is not an EditTextPreference.
     */
    override fun e(preference: Preference): CharSequence? {
        val editTextPref = preference as EditTextPreference
        // Null and empty text both show the not_set string instead of a blank summary.
        return if (TextUtils.isEmpty(editTextPref.text)) {
            editTextPref.context.getString(R.string.not_set)
        } else {
            editTextPref.text
        }
    }

    override fun f() {
        Log.d("ProfileInstaller","DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(
        level: Level,
        message: String,
        throwable: Throwable
    ) {
        if (level != Level.OFF) {
            Log.println(
                level.toLogPriority(),
                "EventBus",
                "$message\n${Log.getStackTraceString(throwable)}"
            )
        }
    }

    override fun j(subMenu: MenuBuilder): Boolean {
        return false
    }

    /**
     * m forwards to n, and n forwards to a, so the creation extras are dropped and every path ends
     * in m2.a_2.h.
     */
    override fun m(kClass: kotlin.reflect.KClass<*>, extras: MutableCreationExtras): ViewModel = n(kClass.java,extras)

    override fun n(c1: Class<*>, extras: MutableCreationExtras): ViewModel = a(c1)


    override fun k(resultCode: Int, diagnostic: Any?) {

        val diagnostics: String

        // Any code without a case, such as 9, maps to an empty message.
        when (resultCode) {
            1 -> diagnostics =
                "RESULT_INSTALL_SUCCESS"
            2 -> diagnostics =
                "RESULT_ALREADY_INSTALLED"
            3 -> diagnostics =
                "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> diagnostics =
                "RESULT_NOT_WRITABLE"
            5 -> diagnostics =
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> diagnostics =
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> diagnostics =
                "RESULT_IO_EXCEPTION"
            8 -> diagnostics =
                "RESULT_PARSE_EXCEPTION"
            10 -> diagnostics =
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> diagnostics =
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> diagnostics = ""
        }

        // Results 6, 7 and 8 carry a Throwable and are logged as errors
        when (resultCode) {
            // Only these codes are logged as errors with the diagnostic attached; a diagnostic
            // that is not null and not a Throwable makes the cast throw ClassCastException.
            6, 7, 8 -> {
                Log.e("ProfileInstaller", diagnostics, diagnostic as Throwable?)
                return
            }
        }
        // Every other code, including unknown ones, is logged at debug level.
        Log.d("ProfileInstaller", diagnostics)
    }

    open fun getScaleFactor(scale: Float): Float {
        return 1f
    }

    /**
     * True only when this object is a g_2.
     */
    open fun isDefaultDecider() = this is g_2


    open fun applyElevation(
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        cardHelper: z_2
    ) {
        // Only the radius is forwarded, with 0 as the second value; elevation and maxElevation are
        // ignored.
        cardHelper.c(radius, 0f)
    }

    open fun updateMaxElevation(cardViewDelegate: q8.k_2, maxElevation: Float) {
        val background = cardViewDelegate.h as r.a_2
        val cardView = cardViewDelegate.i_2 as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is rebuilt and invalidated only when one of the three values changed,
        // which avoids needless redraws.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, whether or not the background changed.
        updatePadding(cardViewDelegate)
    }

    open fun updatePadding(cardViewDelegate: q8.k_2) {
        val cardView = cardViewDelegate.i_2 as CardView
        // Without compat padding the card gets no padding at all.
        if (!cardView.useCompatPadding) {
            cardViewDelegate.w(0, 0, 0, 0)
            return
        }
        val background = cardViewDelegate.h as r.a_2
        val elevation = background.e
        val radius = background.a
        // Rounding up keeps the padding from ending up smaller than the computed fractional value.
        val horizontalPadding = Math.ceil(r.b_2.a(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding = Math.ceil(r.b_2.b(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        cardViewDelegate.w(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    companion object {

        @JvmField
        var primary: AppUtils? = null

        @JvmField
        var secondary: AppUtils? = null

        /**
         * Volatile, so a write to this field on one thread is seen by reads on others.
         */
        @Volatile
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        fun makeLine(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val line = Path()
            line.moveTo(x1, y1)
            line.lineTo(x2, y2)
            return line
        }

        /**
         * Deletes the text around a collapsed cursor, but only when the range touches a y0.w_2
         * span, and then widens the deletion to cover all such spans whole. It returns false,
         * leaving the text unchanged, for a null editable, negative lengths, no selection, a
         * non-empty selection, a broken surrogate pair or no matching span.
         */
        @JvmStatic
        fun deleteSpanAroundSelection(
            connection: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val spanStart = Selection.getSelectionStart(editable)
            val spanEnd = Selection.getSelectionEnd(editable)
            if (spanStart == -1 || spanEnd == -1 || spanStart != spanEnd) {
                return false
            }

            val changeSpanStart: Int
            val changeSpanEnd: Int
            if (inCodePoints) {
                // Walk back over beforeLength code points; a broken surrogate pair gives -1
                var lengthToDelete = beforeLength.coerceAtLeast(0)
                val len = editable.length
                var start = spanStart
                var valid = start >= 0 && len >= start && lengthToDelete >= 0
                var pendingSurrogate = false
                while (valid && lengthToDelete != 0) {
                    // Example: in "ab😀c" with the cursor at 4 and beforeLength 1, index 3 is a low
                    // surrogate and sets pendingSurrogate, then index 2 is its high surrogate,
                    // which counts one code point, so start ends at 2.
                    start--
                    if (start < 0) {
                        if (pendingSurrogate) {
                            valid = false
                        } else {
                            // Running out of text before the count is used up clamps the start to
                            // 0 instead of failing.
                            start = 0
                        }
                        break
                    }
                    val c = editable[start]
                    if (pendingSurrogate) {
                        if (!Character.isHighSurrogate(c)) {
                            valid = false
                            break
                        }
                        pendingSurrogate = false
                        lengthToDelete--
                    } else if (!Character.isSurrogate(c)) {
                        lengthToDelete--
                    } else if (Character.isHighSurrogate(c)) {
                        valid = false
                        break
                    } else {
                        pendingSurrogate = true
                    }
                }
                changeSpanStart = if (valid) start else -1

                // Walk forward over afterLength code points; a broken surrogate pair gives -1
                lengthToDelete = afterLength.coerceAtLeast(0)
                var end = spanEnd
                valid = end >= 0 && len >= end && lengthToDelete >= 0
                pendingSurrogate = false
                while (valid && lengthToDelete != 0) {
                    // Reaching the end of the text stops the walk at len unless a high surrogate
                    // is still waiting for its low half.
                    if (end >= len) {
                        if (pendingSurrogate) {
                            valid = false
                        }
                        break
                    }
                    val c = editable[end]
                    if (pendingSurrogate) {
                        if (!Character.isLowSurrogate(c)) {
                            valid = false
                            break
                        }
                        pendingSurrogate = false
                        lengthToDelete--
                        end++
                    } else if (!Character.isSurrogate(c)) {
                        lengthToDelete--
                        end++
                    } else if (Character.isLowSurrogate(c)) {
                        valid = false
                        break
                    } else {
                        end++
                        pendingSurrogate = true
                    }
                }
                changeSpanEnd = if (valid) end else -1

                if (changeSpanStart == -1 || changeSpanEnd == -1) {
                    return false
                }
            } else {
                // In char mode the lengths are counted in chars and the range is clamped to the
                // text bounds.
                changeSpanStart = (spanStart - beforeLength).coerceAtLeast(0)
                changeSpanEnd = (spanEnd + afterLength).coerceAtMost(editable.length)
            }

            // getSpans returns every y0.w_2 span overlapping the range; the loop below extends the
            // range to each span's full extent.
            val existingSpans = editable.getSpans(changeSpanStart, changeSpanEnd, y0.w_2::class.java)
            if (existingSpans != null && existingSpans.size > 0) {
                var repaired = changeSpanStart
                var repairEnd = changeSpanEnd
                for (existingSpan in existingSpans) {
                    val spanStart1 = editable.getSpanStart(existingSpan)
                    val spanEnd1 = editable.getSpanEnd(existingSpan)
                    repaired = spanStart1.coerceAtMost(repaired)
                    repairEnd = spanEnd1.coerceAtLeast(repairEnd)
                }
                // The widened range is clamped again so the delete call stays inside the text.
                repaired = repaired.coerceAtLeast(0)
                repairEnd = repairEnd.coerceAtMost(editable.length)
                // The batch edit groups the deletion into one change on the connection.
                connection.beginBatchEdit()
                editable.delete(repaired, repairEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        // Maps java.util.logging levels to android.util.Log priorities
        @JvmStatic
        fun Level.toLogPriority(): Int {
            val value = intValue()
            if (value < 800) {
                if (value < 500) {
                    return 2
                }
                return 3
            }
            if (value < 900) {
                return 4
            }
            if (value < 1000) {
                return 5
            }
            return 6
        }

        @JvmStatic
        fun createSessionTask(
            listener: SessionEditListener,
            sessionID: Int,
            candidate: SessionSkeleton
        ): SessionEditDialog {
            val f = SessionEditDialog()
            f.listener = listener
            f.sessionId = sessionID
            // sessionId is assigned before isEditMode is called.
            if (f.isEditMode()) {
                // The candidate is used only in edit mode; otherwise it is ignored and a fresh
                // skeleton with type AMRAP is created.
                f.session = candidate
            } else {
                f.session =
                    SessionSkeleton()
                f.session.type = SessionType.AMRAP
            }
            return f
        }
    }
}
