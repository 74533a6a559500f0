/*
 * Builds a Session from the dialog's inputs and hands it to the repository on save. The type chips
 * set the type on SessionEditTextHelper and switch the favourites list to that type. Input changes
 * come back through SessionInputListener and rename the section. The active-time fields report
 * through TimeInputListener and turn the save button on or off. The date and time pickers each
 * replace one part of a single timestamp, which starts at the moment the dialog object is created.
 */
package goodtime.training.wod.timer.ui.stats

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.ui.SessionEditTextHelper
import app.ui.binding.EditSessionBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import format.SessionFormatter
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import ui.workout.dialog.addTypeChips
import ui.workout.dialog.editTextHelper
import ui.workout.dialog.fillIn
import ui.workout.dialog.showFavorites
import ui.workout.dialog.showGroupOf
import util.ViewUtils
import v4.SessionInputListener
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Adds a workout done away from the timer to statistics: its session (typed, or filled in from a
 * favourite of its type), date and time, active time, rounds and reps, and notes.
 */
class AddToStatisticsDialog : BottomSheetDialogFragment(), DIAware, SessionInputListener, TimeInputListener {
    override val di: DI by closestDI()
    private val repo: AppRepository by instance()

    lateinit var binding: EditSessionBaseBinding
    private lateinit var sessionEditTextHelper: SessionEditTextHelper
    /**
     * Reads the minute and second fields; its total is stored as the session's actual duration.
     */
    private lateinit var activeTime: StatisticsMap
    /**
     * Kept so that the previous type's observer can be removed when the type changes.
     */
    private var favorites: LiveData<List<SessionSkeleton>>? = null
    /**
     * Milliseconds since the epoch; both pickers edit this value.
     */
    private var timestamp = System.currentTimeMillis()

    /**
     * Looked up in the date row on every access, so they work only while binding is set.
     */
    private val dateText get() = binding.editDate.findViewById<TextView>(R.id.date)
    private val timeText get() = binding.editDate.findViewById<TextView>(R.id.edit_time)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_statistics, container, false)
        binding.editSessionTitle.setText(R.string.add_to_statistics)
        binding.editSessionClose.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener { save() }
        // The active time may range from 0 to 99:59; save is enabled while it is not zero.
        activeTime = StatisticsMap(this, false, binding.activeTimeDuration.input, binding.activeTimeDurationSeconds.input, 0, 0, 99 * 60 + 59)
        // Shows or hides the rounds section from the checkbox state after the click.
        binding.enableRounds.setOnClickListener {
            binding.enableRounds.toggle()
            showRounds()
        }
        // Applies the initial checked state before any click.
        showRounds()
        // The helper must exist before selectType, because selectType sets its type and defaults.
        sessionEditTextHelper = binding.sessionTypeChipsLayout.editTextHelper(this, SessionType.AMRAP)
        binding.sessionTypeChips.addTypeChips(SessionType.AMRAP) { selectType(it) }
        // Starts on AMRAP so the inputs and favourites match the first chip.
        selectType(SessionType.AMRAP)
        showDateAndTime()
        dateText.setOnClickListener {
            val shown = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
            // The picker opens on the shown date; it counts months from 0, which is why monthValue
            // - 1 is passed.
            DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                // The picker's month is 0-based; the time of day is kept.
                timestamp = shown.with(LocalDate.of(year, month + 1, dayOfMonth)).toInstant().toEpochMilli()
                showDateAndTime()
            }, shown.year, shown.monthValue - 1, shown.dayOfMonth).show()
        }
        timeText.setOnClickListener {
            val shown = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
            // LocalTime.of sets the seconds to zero, so picking 7:05 stores exactly 07:05:00 on
            // the same day; the picker uses a 12-hour clock.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                timestamp = shown.with(LocalTime.of(hour, minute)).toInstant().toEpochMilli()
                showDateAndTime()
            }, shown.hour, shown.minute, false).show()
        }
        return binding.root
    }

    /** Shows the inputs and the favourites of [type], with its default values typed in. */
    private fun selectType(type: SessionType) {
        // The type is set first, so showGroupOf and setDefaultValues act on the new type.
        sessionEditTextHelper.sessionType = type
        binding.sessionTypeChipsLayout.showGroupOf(type)
        sessionEditTextHelper.setDefaultValues()
        // Removes the previous type's observer, so its updates cannot replace the new list.
        favorites?.removeObservers(this)
        // Checking a favourite copies it into the inputs; unchecking leaves the inputs as they
        // are.
        favorites = (repo as AppRepositoryImpl).sessionSkeletonDao.get(type).also { favoritesOfType ->
            favoritesOfType.observe(this) { list ->
                binding.favorites.showFavorites(list, binding.emptyState) { favorite, checked ->
                    if (checked) sessionEditTextHelper.fillIn(favorite)
                }
            }
        }
    }

    private fun showRounds() {
        binding.sectionHeaderLayout.visibility = if (binding.enableRounds.isChecked) View.VISIBLE else View.GONE
    }

    private fun showDateAndTime() {
        // The date uses a fixed order of weekday, month, day and year, with names in the default
        // locale; the time uses the locale's short style.
        val shown = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
        dateText.text = shown.format(DateTimeFormatter.ofPattern("EEE', 'MMM d', ' yyyy"))
        timeText.text = shown.toLocalTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }

    private fun save() {
        // Rounds and reps are stored only when counting is on; otherwise both are 0.
        val counted = binding.enableRounds.isChecked
        // The session has no name, so it is not custom, and isTimeBased stays false.
        repo.addSession(
            Session(
                skeleton = sessionEditTextHelper.buildSession(),
                actualDuration = activeTime.totalSeconds(),
                actualRounds = if (counted) ViewUtils.parseInt(binding.rounds.input.text.toString()) else 0,
                actualReps = if (counted) ViewUtils.parseInt(binding.reps.input.text.toString()) else 0,
                notes = binding.notes.input.text.toString(),
                timestamp = timestamp,
                isCompleted = true,
            )
        )
        // The dialog closes without waiting for the launched write.
        dismiss()
    }

    /** Names the typed session. */
    override fun onSessionInputChanged(index: Int) {
        // Rebuilds the whole name from the current inputs on every change; index is not used.
        binding.sessionTypeChipsLayout.sectionName.text = SessionFormatter.buildSessionName(sessionEditTextHelper.buildSession())
    }

    override fun setHasTime(hasTime: Boolean) {
        binding.saveButton.isEnabled = hasTime
    }

    /**
     * Neither limit changes anything in this dialog.
     */
    override fun setAtMaximum(atMaximum: Boolean) {}

    override fun onBelowMinimum() {}
}
