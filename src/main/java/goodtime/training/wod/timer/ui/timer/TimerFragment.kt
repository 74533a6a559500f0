/*
 * Shows the running workout timer and connects its controls to a TimerViewModel shared at activity
 * scope. When the workout manager is INACTIVE, onCreate builds a workout from the navigation
 * arguments. It resets the per-session lists and live values, may turn on do-not-disturb, plays a
 * get-ready voice, then starts the workout and the foreground TimerService. onCreateView binds the
 * views and observes the manager's live values. The close button and the back press both lead to
 * the stop dialog, which opens only while the workout is not FINISHED.
 */
package goodtime.training.wod.timer.ui.timer

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.TimerState
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.TypeConverter
import app.ui.binding.FragmentTimerBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class TimerFragment : Fragment(), DIAware {
    override val di: DI by closestDI()
    private val viewModelFactory: TimerViewModelFactory by instance()
    private lateinit var viewModel: TimerViewModel
    private lateinit var binding: FragmentTimerBinding
    private val argsProvider = navArgs<SessionArgs>()

    fun showStopDialog() {
        // Once the workout is FINISHED, no dialog opens, so close and back do nothing here.
        if (viewModel.workoutManager.timerState.value != TimerState.FINISHED)
            findNavController().navigate(R.id.nav_dialog_stop_workout, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel lives in the activity's store
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[TimerViewModel::class.java]

        // Only an INACTIVE manager is set up. Creating the fragment again while a workout runs
        // keeps the manager's existing state instead of restarting it.
        if (viewModel.workoutManager.timerState.value == TimerState.INACTIVE) {
            val tm = viewModel
            val skeletonsJson = argsProvider.value.skeletonsJson
            val sessionName = argsProvider.value.sessionName

            // Set up the workout from the navigation arguments
            val workoutManager = tm.workoutManager
            Log.i("WorkoutManager", "init " + workoutManager.hashCode())
            // The manager is marked ACTIVE before anything else, so later calls to onCreate skip
            // this block.
            workoutManager.timerState.value = TimerState.ACTIVE
            workoutManager.sessions = TypeConverter.toSessionSkeletons(skeletonsJson)
            workoutManager.session = Session().apply { name = sessionName }
            workoutManager.timeSpentPerSession.clear()
            repeat(workoutManager.sessions.size) { workoutManager.timeSpentPerSession.add(0) }
            workoutManager.roundCounts = ArrayList()
            // Each session gets one zero entry in each list. updateRoundCounter reads roundCounts
            // at the current session index, so with 3 sessions the valid indexes are 0 to 2.
            repeat(workoutManager.sessions.size) { workoutManager.roundCounts.add(0) }
            workoutManager.currentRound.value = 0
            workoutManager.currentSessionIndex.value = 0
            // This needs at least one session: with an empty list, sessions[0] throws
            // IndexOutOfBoundsException.
            workoutManager.secondsUntilFinished.value = workoutManager.sessions[0].duration
            workoutManager.isPaused.value = false
            // This is true only for three or more sessions, so two sessions give false.
            workoutManager.hasMoreThanTwoSessions = workoutManager.sessions.size > 2

            // Do-not-disturb is turned on only when pref_dnd_mode is set, and a missing preference
            // reads as false.
            if (tm.preferenceHelper.preferences.sharedPreferences.getBoolean("pref_dnd_mode", false)) {
                tm.dndHandler.toggleDndMode(true)
            }

            // Announce the start of the first session
            if (workoutManager.getCurrentSessionIdx() == 0) {
                val audioHelper = workoutManager.audioHelper
                val soundPlayer = audioHelper.soundPlayer
                val preferences = audioHelper.preferences
                if (preferences.isVoiceEnabled()) {
                    // Voice 0 picks the katie get-ready clip, and any other value picks the eric
                    // clip.
                    if (preferences.getVoice() == 0) {
                        soundPlayer.play(R.raw.voice_get_ready_katie)
                    } else {
                        soundPlayer.play(R.raw.voice_get_ready_eric)
                    }
                }
            }
            workoutManager.startWorkout()

            val context = requireContext()
            // The service is started as a foreground service, so Android expects it to call
            // startForeground soon after it starts.
            requireContext().startForegroundService(
                IntentWithAction(context, TimerService.START)
            )
        }

        // This runs on every creation, even when setup is skipped. The callback, tied to this
        // fragment's lifecycle, catches back presses while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_timer, container, false)

        // Builds the exception thrown when a required view is absent, naming its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // The progress circle is optional in the layout
        val circleProgressBar = ViewBindings.findChildViewById<CircleProgressBar>(rootView, R.id.circle_progress)
        val closeBtn = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.close_button)
            ?: throw missingView(R.id.close_button)
        val finishBtn = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.finish_button)
            ?: throw missingView(R.id.finish_button)
        // This view is only checked for presence. Its reference is neither kept nor passed to the
        // binding.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.in_progress_container)
            ?: throw missingView(R.id.in_progress_container)
        val roundCounterTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.round)
            ?: throw missingView(R.id.round)
        val roundCounterButton = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.round_counter_button)
            ?: throw missingView(R.id.round_counter_button)
        val roundCounterButtonContainer =
            ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.round_counter_button_container)
                ?: throw missingView(R.id.round_counter_button_container)
        val roundCounter = ViewBindings.findChildViewById<TextView>(rootView, R.id.round_counter_text)
            ?: throw missingView(R.id.round_counter_text)
        val timerText = ViewBindings.findChildViewById<TextView>(rootView, R.id.timer)
            ?: throw missingView(R.id.timer)
        val workoutImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.workout_image)
            ?: throw missingView(R.id.workout_image)
        // The binding is built by hand from the views found above, and circleProgressBar may be
        // null here.
        binding = FragmentTimerBinding(
            rootView as ConstraintLayout,
            circleProgressBar,
            closeBtn,
            finishBtn,
            roundCounterTitle,
            roundCounterButton,
            roundCounterButtonContainer,
            roundCounter,
            timerText,
            workoutImage,
        )

        // formatElapsedTime gives MM:SS below an hour and H:MM:SS from an hour on, so 75 seconds
        // shows as 01:15.
        viewModel.workoutManager.secondsUntilFinished.observe(viewLifecycleOwner) { seconds ->
            timerText.text = DateUtils.formatElapsedTime(seconds.toLong())
        }
        viewModel.workoutManager.isPaused.observe(viewLifecycleOwner) { paused ->
            timerText.alpha = if (paused) 0.5f else 1f
        }
        // The title shows the session's position counted from 1, so index 1 of 3 sessions reads
        // 2/3. The round counter is refreshed because counts are kept per session.
        viewModel.workoutManager.currentSessionIndex.observe(viewLifecycleOwner) { index ->
            roundCounterTitle.text = "${index + 1}/${viewModel.workoutManager.sessions.size}"
            updateRoundCounter()
        }
        viewModel.workoutManager.currentRound.observe(viewLifecycleOwner) {
            updateRoundCounter()
        }
        // On FINISHED, the round button container is hidden and the finished dialog opens. Any
        // other state shows the container again.
        viewModel.workoutManager.timerState.observe(viewLifecycleOwner) { state ->
            roundCounterButtonContainer.visibility =
                if (state == TimerState.FINISHED) View.GONE else View.VISIBLE
            if (state == TimerState.FINISHED) WorkoutFinishedDialog.onFinished(this, viewModel)
        }

        binding.finishButton.setOnClickListener {
            viewModel.forceSkip()
        }
        binding.closeButton.setOnClickListener {
            showStopDialog()
        }
        // updateRoundCounter is called directly because roundCounts is a plain list that cannot be
        // observed.
        binding.roundCounterButton.setOnClickListener {
            viewModel.updateCounter()
            updateRoundCounter()
        }
        // This first render makes the counter match the current session's count before any click.
        updateRoundCounter()
        binding.timer.setOnClickListener {
            viewModel.toggleTimer()
        }

        return binding.root
    }

    /**
     * Shows the stored count for the current session. A count of 0 hides the number and shows the
     * button icon at full alpha, while a count of 3 shows "3" and makes the icon fully
     * transparent.
     */
    fun updateRoundCounter() {
        val workoutManager = viewModel.workoutManager
        val amountRounds = workoutManager.roundCounts[workoutManager.getCurrentSessionIdx()]
        binding.roundCounterText.visibility = if (amountRounds != 0) View.VISIBLE else View.GONE
        binding.roundCounterButton.drawable.alpha = if (amountRounds == 0) 255 else 0
        if (amountRounds != 0) binding.roundCounterText.text = amountRounds.toString()
    }

    /**
     * The callback is enabled from the start, so back never leaves the screen directly and always
     * goes through showStopDialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showStopDialog()
        }
    }
}
