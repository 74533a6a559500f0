/*
 * Shows the weekly goal in minutes on a slider and a label inside an alert dialog, and saves it
 * through the activity's statistics view model. onCreateDialog builds the views, gives the holder
 * a fresh goal, and moves slider and label to the goal from weeklyGoalDao.get(0) whenever that
 * goal arrives. onSliderValueChange writes each slider value into the holder's goal and the label.
 * onDialogClick launches v_2 with the view model and the holder. holder, valueView and slider are
 * lateinit, so both static methods must run only after onCreateDialog.
 */
package goodtime.training.wod.timer.ui.stats

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import com.google.android.material.slider.Slider
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.WeeklyGoal
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/** Edits the weekly goal, in minutes, with a slider; OK stores it. */
class EditWeeklyGoalDialog : DialogFragment(), DIAware {
    override val di: DI by closestDI()
    private val viewModelFactory: StatisticsViewModelFactory by instance()
    lateinit var holder: WeeklyGoalHolder
    lateinit var valueView: TextView
    lateinit var slider: Slider
    // The activity's, so that the goal is stored after the dialog closes.
    val viewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[StatisticsViewModel::class.java] }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_weekly_goal, null)
        valueView = view.findViewById(R.id.weekly_goal_value)
        slider = view.findViewById(R.id.weekly_goal_slider)
        // Until the stored goal arrives, the holder has a new goal built with the current time, so
        // slider moves made before the load still have a goal to write into.
        holder = WeeklyGoalHolder(WeeklyGoal(0, System.currentTimeMillis(), 0, 0))
        slider.addOnChangeListener(SliderChangeListener(0, this))
        (viewModel.repository as AppRepositoryImpl).weeklyGoalDao.get(0).observe(this) { goal ->
            if (goal != null) {
                // The holder gets a copy, so slider edits change only the holder's goal and not
                // the object the DAO handed out; the copy keeps the stored goal's id.
                holder.goal = goal.copy().also { it.id = goal.id }
                // The value is clamped because the Slider refuses values outside
                // valueFrom..valueTo; a stored value past the end leaves the thumb at the end,
                // while the label below still shows the stored number.
                slider.value = goal.minutes.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
                valueView.text = getString(R.string.weekly_goal_value, goal.minutes)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.weekly_goal_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok, app.ui.DialogClickHandler(this, 1))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun onSliderValueChange(dialog: EditWeeklyGoalDialog, slider: Slider, value: Float, fromUser: Boolean) {
            // toInt truncates, so a slider value of 45.7 is stored and shown as 45.
            dialog.holder.goal.minutes = value.toInt()
            dialog.valueView.text = dialog.getString(R.string.weekly_goal_value, value.toInt())
        }

        @JvmStatic
        fun onDialogClick(dialog: EditWeeklyGoalDialog, dialogInterface: DialogInterface?, which: Int) {
            val viewModel = dialog.viewModel
            // viewModelScope is cancelled only when the activity's view model is cleared, not when
            // this dialog goes away after the click.
            viewModel.viewModelScope.launch { v_2(viewModel, dialog.holder, 2).invoke(this) }
        }
    }
}
