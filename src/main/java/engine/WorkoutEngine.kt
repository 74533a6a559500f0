/*
 * Drives a workout as a chain of countdowns on the main looper: an optional get-ready count, then
 * each session's periods, then the next session, until the list runs out. One Runnable ticks every
 * second and lowers secondsUntilFinished. Once a session has started, each tick also adds a second
 * to that session's entry in timeSpentPerSession, and a count reaching zero moves on to the next
 * period. The LiveData fields are set with setValue, so every public method must run on the main
 * thread. sessions, roundCounts and timeSpentPerSession need one entry per session before
 * startWorkout.
 */
package engine

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.annotation.RawRes
import androidx.lifecycle.MutableLiveData
import goodtime.training.wod.timer.common.TimerState
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import notifications.NotificationHelper

/** Plays short recordings. */
class SoundPlayer(private val context: Context) {
    fun play(@RawRes sound: Int) {
        // create returns null when the sound can't be prepared, and then nothing plays. Each
        // player releases itself when it finishes.
        MediaPlayer.create(context, sound)?.apply { setOnCompletionListener { it.release() } }?.start()
    }
}

/** The voice cues of a workout and the settings that choose them. */
class AudioHelper(context: Context, val preferences: PreferenceHelper) {
    val soundPlayer = SoundPlayer(context)
}

/** Runs the sessions of one workout at a time (the timer's workout manager), ticking once a second. */
class WorkoutEngine(
    val context: Context,
    val preferenceHelper: PreferenceHelper,
    val notificationHelper: NotificationHelper,
) {
    val timerState = MutableLiveData(TimerState.INACTIVE)
    var sessions = ArrayList<SessionSkeleton>()
    var session = Session()
    val timeSpentPerSession = ArrayList<Int>()
    var roundCounts = ArrayList<Int>()
    val currentRound = MutableLiveData(0)
    val currentSessionIndex = MutableLiveData(0)
    val secondsUntilFinished = MutableLiveData(0)
    val isPaused = MutableLiveData(false)
    var hasMoreThanTwoSessions = false
    val audioHelper = AudioHelper(context, preferenceHelper)

    /** The get-ready seconds before the first session, 0 once it has started. */
    private var countdown = 0

    /** The countdowns left in the current session: each round's work, and rest for HIIT. */
    private val periods = ArrayDeque<Int>()

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val index = getCurrentSessionIdx()
            // Get-ready seconds are not counted toward any session.
            if (countdown == 0) timeSpentPerSession[index] = timeSpentPerSession[index] + 1
            val left = (secondsUntilFinished.value ?: 0) - 1
            secondsUntilFinished.value = left
            // A count that starts at 0 still takes one tick, falling to -1 before it moves on.
            if (left <= 0) nextPeriod() else handler.postDelayed(this, 1000)
        }
    }

    fun getCurrentSessionIdx() = currentSessionIndex.value ?: 0

    /** Counts down the get-ready seconds of the settings, then starts the current session. */
    fun startWorkout() {
        // With the default of 0, the first session starts at once.
        countdown = preferenceHelper.preferences.getInt("pref_countdown", 0)
        if (countdown > 0) count(countdown) else startSession()
    }

    /** Starts the first round of the current session. */
    private fun startSession() {
        // Zero marks the session as started, which the tick and nextPeriod both read.
        countdown = 0
        periods.clear()
        periods.addAll(periodsOf(sessions[getCurrentSessionIdx()]))
        count(periods.removeFirst())
    }

    private fun count(seconds: Int) {
        secondsUntilFinished.value = seconds
        isPaused.value = false
        // Removing any pending tick first keeps a single tick chain alive.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun toggleTimer() {
        if (timerState.value != TimerState.ACTIVE) return
        val paused = isPaused.value != true
        isPaused.value = paused
        handler.removeCallbacks(tick)
        // Resuming waits a full second, so the part of a second that ran before the pause is lost.
        if (!paused) handler.postDelayed(tick, 1000)
    }

    /** Ends the current session now, or the get-ready countdown. */
    fun forceSkip() {
        if (timerState.value == TimerState.ACTIVE) if (countdown > 0) startSession() else nextSession()
    }

    /** Stops the workout and clears its state, so another can start. */
    fun stop() {
        handler.removeCallbacks(tick)
        timerState.value = TimerState.INACTIVE
        isPaused.value = false
    }

    /** After the get-ready countdown the session starts; after a round the next one, or the next session. */
    private fun nextPeriod() = when {
        countdown > 0 -> startSession()
        periods.isNotEmpty() -> count(periods.removeFirst())
        else -> nextSession()
    }

    private fun nextSession() {
        handler.removeCallbacks(tick)
        val next = getCurrentSessionIdx() + 1
        if (next < sessions.size) {
            // The index is set before startSession, which reads it to pick the session's periods.
            // roundCounts needs an entry at next.
            currentRound.value = roundCounts[next]
            currentSessionIndex.value = next
            startSession()
        } else {
            secondsUntilFinished.value = 0
            // FINISHED is set only here, after the last session.
            timerState.value = TimerState.FINISHED
        }
    }

    companion object {
        /** The seconds a session runs: all rounds of intervals and HIIT, the duration otherwise. */
        @JvmStatic
        fun lengthOf(skeleton: SessionSkeleton) = when (skeleton.type) {
            SessionType.INTERVALS -> skeleton.numRounds * skeleton.duration
            // For example, 8 rounds of 20 seconds of work and 10 of rest give 8 × 30 = 240.
            SessionType.HIIT -> skeleton.numRounds * (skeleton.duration + skeleton.breakDuration)
            else -> skeleton.duration
        }

        /** The countdowns of a session: [SessionSkeleton.numRounds] of its duration for intervals, of work then rest for HIIT. */
        private fun periodsOf(skeleton: SessionSkeleton) = when (skeleton.type) {
            // An empty list from any branch, such as from 0 rounds or all-zero HIIT periods, is
            // replaced by one count of lengthOf. That count is then 0 and ends the session after a
            // single tick.
            SessionType.INTERVALS -> List(skeleton.numRounds) { skeleton.duration }
            // 2 rounds of 20 and 10 give 20, 10, 20, 10; a rest of 0 is dropped, leaving only the
            // work periods.
            SessionType.HIIT -> List(skeleton.numRounds) { listOf(skeleton.duration, skeleton.breakDuration) }.flatten().filter { it > 0 }
            else -> listOf(skeleton.duration)
        }.ifEmpty { listOf(lengthOf(skeleton)) }
    }
}
