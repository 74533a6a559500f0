/*
 * Sets up the minute, second and round text fields of a workout-session form and turns their
 * contents into a SessionSkeleton. The constructor prepares each present field through ViewUtils,
 * gives the last field of each group the Done IME action and attaches a SessionTextWatcher with a
 * distinct index per field. setDefaultValues and buildSession then write or read only the fields
 * of the current sessionType, which is mutable. Fields of other types may be null, and any method
 * that reaches a null field through !! throws.
 */
package app.ui

import util.ViewUtils
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.model.SessionType.AMRAP
import goodtime.training.wod.timer.data.model.SessionType.FOR_TIME
import goodtime.training.wod.timer.data.model.SessionType.HIIT
import goodtime.training.wod.timer.data.model.SessionType.INTERVALS
import goodtime.training.wod.timer.data.model.SessionType.REST
import java.security.InvalidParameterException
import v4.SessionInputListener

class SessionEditTextHelper(
    listener: SessionInputListener,
    val genericMinutesEt: TextInputEditText?,
    val genericSecondsEt: TextInputEditText?,
    val intervalsRoundsEt: TextInputEditText?,
    val intervalsMinutesEt: TextInputEditText?,
    val intervalsSecondsEt: TextInputEditText?,
    val hiitRoundsEt: TextInputEditText?,
    val hiitSecondsWorkEt: TextInputEditText?,
    val hiitSecondsRestEt: TextInputEditText?,
    var sessionType: SessionType
) {
    val listener = listener as SessionInputListener

    /**
     * If any field is null, only the current type's group is set up, and that group must be
     * non-null or the !! throws; other types get no setup at all. If all eight fields are present,
     * every group is wired regardless of sessionType, so changing sessionType later needs no
     * further setup.
     */
    init {
        val containsNulls = listOf(
            genericMinutesEt, genericSecondsEt, intervalsRoundsEt, intervalsMinutesEt,
            intervalsSecondsEt, hiitRoundsEt, hiitSecondsWorkEt, hiitSecondsRestEt
        ).contains(null)

        val genericInputs = listOf(genericMinutesEt, genericSecondsEt)
        val intervalInputs = listOf(intervalsRoundsEt, intervalsMinutesEt, intervalsSecondsEt)
        val hiitInputs = listOf(hiitRoundsEt, hiitSecondsWorkEt, hiitSecondsRestEt)
        val allInputs = genericInputs + intervalInputs + hiitInputs
        val endInputs = listOf(genericSecondsEt, intervalsSecondsEt, hiitSecondsRestEt)

        if (containsNulls) {
            // Only the inputs of the current session type are present
            when (sessionType) {
                AMRAP, FOR_TIME, REST -> {
                    genericInputs.forEach { ViewUtils.setupInput(it!!) }
                    genericSecondsEt!!.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    genericMinutesEt!!.addTextChangedListener(SessionTextWatcher(this, 0))
                    genericSecondsEt!!.addTextChangedListener(SessionTextWatcher(this, 1))
                }
                INTERVALS -> {
                    intervalInputs.forEach { ViewUtils.setupInput(it!!) }
                    intervalsSecondsEt!!.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    addIntervalsListeners()
                }
                HIIT -> {
                    hiitInputs.forEach { ViewUtils.setupInput(it!!) }
                    hiitSecondsRestEt!!.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    addHiitListeners()
                }
                else -> {
                }
            }
        } else {
            allInputs.forEach { ViewUtils.setupInput(it!!) }
            endInputs.forEach { it!!.setImeOptions(EditorInfo.IME_ACTION_DONE) }
            // The generic fields take watcher indices 0 and 1, while the HIIT and intervals
            // helpers use 2 to 4 and 5 to 7, so no two fields share an index.
            genericMinutesEt!!.addTextChangedListener(SessionTextWatcher(this, 0))
            genericSecondsEt!!.addTextChangedListener(SessionTextWatcher(this, 1))

            addIntervalsListeners()
            addHiitListeners()
        }
    }

    companion object {
        /**
         * Add "0" padding in front of digits if it is only one digit, e.g.:
         * "1" -> "01"
         */
        @JvmStatic
        fun zeroPad(inputString: String): String {
            // Only strings of length one change: "7" becomes "07", while "" and "123" come back
            // unchanged.
            val char = if (inputString.length == 1) "0" + inputString else inputString
            return char
        }
    }

    /**
     * Assemble session skeleton depending on selected session type.
     */
    fun buildSession(): SessionSkeleton {
        // Every branch except HIIT takes its time from computeDuration, and fields a type has no
        // input for are passed as 0. For example, AMRAP with "15" and "00" yields duration 900 and
        // rounds 0.
        return when (sessionType) {
            AMRAP, FOR_TIME, REST -> {
                val duration = computeDuration(sessionType)
                return SessionSkeleton(0L, duration, 0, 0, sessionType)
            }
            INTERVALS -> {
                val duration = computeDuration(sessionType)
                // Intervals with rounds "10", minutes "01" and seconds "30" give
                // SessionSkeleton(0L, 90, 0, 10, INTERVALS).
                val rounds = ViewUtils.parseInt(intervalsRoundsEt!!.text.toString())
                SessionSkeleton(0L, duration, 0, rounds, sessionType)
            }
            HIIT -> {
                // HIIT skips computeDuration, which would throw for it. Work seconds fill the
                // argument the other types use for duration, and rest seconds go third, so "08",
                // "20" and "10" give (0L, 20, 10, 8, HIIT).
                val rounds = ViewUtils.parseInt(hiitRoundsEt!!.text.toString())
                val restTime = ViewUtils.parseInt(hiitSecondsRestEt!!.text.toString())
                val workTime = ViewUtils.parseInt(hiitSecondsWorkEt!!.text.toString())
                return SessionSkeleton(0L, workTime, restTime, rounds, sessionType)
            }
            else -> {
                // Reached for any type outside the five handled above, so callers must not build
                // other session types through this helper.
                throw IllegalArgumentException("invalid for custom workout types")
            }
        }
    }

    fun computeDuration(type: SessionType): Int {
        return when (type) {
            // Duration is minutes times 60 plus seconds, and nothing here caps the seconds.
            // Minutes "2" with seconds "75" would give 195 if both parse as plain integers.
            AMRAP, FOR_TIME, REST -> ViewUtils.parseInt(genericMinutesEt!!.text.toString()) * 60 + ViewUtils.parseInt(genericSecondsEt!!.text.toString())
            INTERVALS -> ViewUtils.parseInt(intervalsMinutesEt!!.text.toString()) * 60 + ViewUtils.parseInt(intervalsSecondsEt!!.text.toString())
            else -> throw InvalidParameterException("wrong session type: $type")
        }
    }

    /**
     * Requires all three HIIT fields to be non-null; the constructor calls this only when the HIIT
     * group is present.
     */
    fun addHiitListeners() {
        hiitRoundsEt!!.addTextChangedListener(SessionTextWatcher(this, 2))
        hiitSecondsWorkEt!!.addTextChangedListener(SessionTextWatcher(this, 3))
        hiitSecondsRestEt!!.addTextChangedListener(SessionTextWatcher(this, 4))
    }

    /**
     * Requires all three intervals fields to be non-null, just as the HIIT helper requires its own
     * group.
     */
    fun addIntervalsListeners() {
        intervalsRoundsEt!!.addTextChangedListener(SessionTextWatcher(this, 5))
        intervalsMinutesEt!!.addTextChangedListener(SessionTextWatcher(this, 6))
        intervalsSecondsEt!!.addTextChangedListener(SessionTextWatcher(this, 7))
    }

    /**
     * These fields already carry watchers from the constructor, so each setText here fires its
     * SessionTextWatcher. With these defaults, computeDuration gives 900 for AMRAP or FOR_TIME and
     * 60 for REST, and HIIT starts at 8 rounds of 20 seconds work and 10 seconds rest.
     */
    fun setDefaultValues() {
        when (sessionType) {
            AMRAP, FOR_TIME -> {
                genericMinutesEt!!.setText("15")
                genericSecondsEt!!.setText("00")
            }
            REST -> {
                genericMinutesEt!!.setText("01")
                genericSecondsEt!!.setText("00")
            }
            INTERVALS -> {
                intervalsRoundsEt!!.setText("10")
                intervalsMinutesEt!!.setText("01")
                intervalsSecondsEt!!.setText("00")
            }
            HIIT -> {
                hiitRoundsEt!!.setText("08")
                hiitSecondsWorkEt!!.setText("20")
                hiitSecondsRestEt!!.setText("10")
            }
            else -> return
        }
    }

    /**
     * Compares the listener, the eight field references and sessionType, so two helpers over the
     * same views and type are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEditTextHelper) return false
        return listener == other.listener &&
            genericMinutesEt == other.genericMinutesEt &&
            genericSecondsEt == other.genericSecondsEt &&
            intervalsRoundsEt == other.intervalsRoundsEt &&
            intervalsMinutesEt == other.intervalsMinutesEt &&
            intervalsSecondsEt == other.intervalsSecondsEt &&
            hiitRoundsEt == other.hiitRoundsEt &&
            hiitSecondsWorkEt == other.hiitSecondsWorkEt &&
            hiitSecondsRestEt == other.hiitSecondsRestEt &&
            sessionType == other.sessionType
    }

    /**
     * Mixes the same members in the same order as equals, with multiplier 31 and null fields
     * counting as 0. Because sessionType is a var, the hash changes whenever it is reassigned.
     */
    override fun hashCode(): Int {
        var result = listener.hashCode()
        result = result * 31 + (genericMinutesEt?.hashCode() ?: 0)
        result = result * 31 + (genericSecondsEt?.hashCode() ?: 0)
        result = result * 31 + (intervalsRoundsEt?.hashCode() ?: 0)
        result = result * 31 + (intervalsMinutesEt?.hashCode() ?: 0)
        result = result * 31 + (intervalsSecondsEt?.hashCode() ?: 0)
        result = result * 31 + (hiitRoundsEt?.hashCode() ?: 0)
        result = result * 31 + (hiitSecondsWorkEt?.hashCode() ?: 0)
        result = result * 31 + (hiitSecondsRestEt?.hashCode() ?: 0)
        result = result * 31 + sessionType.hashCode()
        return result
    }

    /**
     * Prints every constructor value in declaration order, with absent fields shown as null.
     */
    override fun toString(): String {
        return "SessionEditTextHelper(listener=" + listener + ", genericMinutesEt=" + genericMinutesEt +
            ", genericSecondsEt=" + genericSecondsEt + ", intervalsRoundsEt=" + intervalsRoundsEt +
            ", intervalsMinutesEt=" + intervalsMinutesEt + ", intervalsSecondsEt=" + intervalsSecondsEt +
            ", hiitRoundsEt=" + hiitRoundsEt + ", hiitSecondsWorkEt=" + hiitSecondsWorkEt +
            ", hiitSecondsRestEt=" + hiitSecondsRestEt + ", sessionType=" + sessionType + ")"
    }
}
