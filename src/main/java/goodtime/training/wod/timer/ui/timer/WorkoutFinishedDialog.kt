/*
 * Closes out a finished workout. onFinished, given the timer fragment, turns do-not-disturb off,
 * stops the timer service and shows this bottom sheet once, guarded by TAG. onCreateView inflates
 * the sheet, binds the session form and wires the add button to record. It also posts a confetti
 * burst to run after layout, so root.width is known for the burst's x span from -50 to width + 50.
 * record builds a completed Session from the engine and the form, stores it, stops the engine,
 * dismisses the sheet and pops the timer off the back stack.
 */
package goodtime.training.wod.timer.ui.timer

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.SessionFormBinding
import app.ui.binding.TintListProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.TimerState
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.repository.AppRepository
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Size
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import util.ViewUtils

/** Shown when a workout finishes: rounds, reps and notes, then the add button records it. */
class WorkoutFinishedDialog : BottomSheetDialogFragment(), DIAware {
    override val di: DI by closestDI()
    private val repository: AppRepository by instance()
    lateinit var binding: TintListProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast to ConstraintLayout throws if the layout's root is another type.
        val root = inflater.inflate(R.layout.fragment_workout_finished, container, false) as ConstraintLayout
        // bind returns null for a view without a data binding layout, so !! fails at once.
        val form: SessionFormBinding = DataBindingUtil.bind(root.findViewById(R.id.form))!!
        binding = TintListProvider(
            root, root.findViewById<FloatingActionButton>(R.id.add_button), root.findViewById<TextView>(R.id.empty_state),
            root.findViewById<KonfettiView>(R.id.confetti), root.findViewById<LinearLayout>(R.id.container), form,
        )
        (binding.eventMillis as KonfettiView).post {
            (binding.eventMillis as KonfettiView).build().addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0).setSpeed(1f, 5f).setTimeToLive(2000L).addSizes(Size(12, 5f))
                .setPosition(-50f, root.width + 50f, -50f, -50f).burst(100)
        }
        (binding.transportName as FloatingActionButton).setOnClickListener { record(form) }
        return root
    }

    /** Records the finished workout with the entered values, then leaves the timer. */
    private fun record(form: SessionFormBinding) {
        // An activity-scoped lookup, so it returns the same TimerViewModel that StopWorkoutDialog
        // looks up.
        val viewModel = ViewModelProvider(requireActivity())[TimerViewModel::class.java]
        val engine = viewModel.workoutManager
        // first() throws on an empty sessions list. Durations are summed, so times of 300, 60 and
        // 300 give 660. The workout counts as time based only with exactly one session. Empty
        // notes are stored as null, and the rounds and reps text goes through ViewUtils.parseInt.
        repository.addSession(
            Session(
                skeleton = engine.sessions.first(),
                actualDuration = engine.timeSpentPerSession.sum(),
                actualRounds = ViewUtils.parseInt(form.roundsInput.input.text.toString()),
                actualReps = ViewUtils.parseInt(form.repsInput.input.text.toString()),
                notes = form.notesInput.input.text.toString().ifEmpty { null },
                name = engine.session.name,
                timestamp = System.currentTimeMillis(),
                isCompleted = true,
                isTimeBased = engine.sessions.size == 1,
            )
        )
        // The engine stops only after the session has been built from its sessions and times.
        engine.stop()
        // The parent is taken before dismiss, so the timer is still in hand when this sheet
        // leaves.
        val timer = requireParentFragment()
        dismiss()
        timer.findNavController().popBackStack(R.id.timer, true)
    }

    companion object {
        /** Ends a finished workout: do-not-disturb and the service stop, and the form opens. */
        @JvmStatic
        fun onFinished(fragment: TimerFragment, viewModel: TimerViewModel) {
            viewModel.dndHandler.toggleDndMode(false)
            fragment.requireContext().startService(IntentWithAction(fragment.requireContext(), TimerService.STOP))
            // Checking by TAG means a second finish call does not stack another sheet.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                WorkoutFinishedDialog().show(fragment.childFragmentManager, TAG)
            }
        }

        const val TAG = "WorkoutFinishedDialog"
    }
}
