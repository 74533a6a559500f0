/*
 * Loads one completed session by the "sessionId" argument, shows it in an editable bottom sheet,
 * and on save writes the edited copy back through repo.updateSession. Each emission from the
 * session DAO replaces candidate and calls bindSession, which wires the buttons, the date and time
 * pickers and a StatisticsMap that watches the minute and second inputs. That watcher calls back
 * through the TimeInputListener methods here to enable saving and to drive the completed box. Both
 * candidate and binding must therefore exist before it reports.
 */
package goodtime.training.wod.timer.ui.stats

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import app.ui.binding.CompletedSessionBaseBinding


import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import icons.SkeletonIcons.iconFor as sessionIconDrawable
import format.SessionFormatter.formatSkeleton as sessionName
import icons.SkeletonIcons.customIcon as sessionPlaceHolderDrawable

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EditCompletedWorkoutDialog : BottomSheetDialogFragment(), DIAware, TimeInputListener {

  override val di: DI by closestDI()
  private val repo: AppRepository by instance()

  private lateinit var binding: CompletedSessionBaseBinding
  private var inputWatcher: StatisticsMap? = null

  /**
   * Read from the arguments on each access, -1 when the key is missing; requireArguments throws
   * when there is no bundle at all.
   */
  private val sessionId: Long get() = requireArguments().getLong("sessionId", -1)
  private var initialRounds = -1
  private var initialReps = -1
  private lateinit var candidate: Session

  override fun setHasTime(enable: Boolean) {
    // Saving is allowed only while the time watcher reports an entered time.
    binding.saveButton.isEnabled = enable
  }

  override fun onBelowMinimum() {
    binding.completedCheckbox.isChecked = false
  }

  override fun setAtMaximum(completed: Boolean) {
    // Reaching the maximum sets the completed box only for sessions that are neither time-based
    // nor FOR_TIME; for those, the box keeps what the user chose.
    if (!candidate.isTimeBased && candidate.skeleton.type != SessionType.FOR_TIME) {
      binding.completedCheckbox.isChecked = completed
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CompletedSessionBaseBinding.inflate(inflater)

    (repo as AppRepositoryImpl).sessionDao.get(sessionId).observe(this) { session ->
      candidate = session!!
      bindSession()
    }

    return binding.root
  }

  /** The session's planned length in seconds; custom workouts are capped at 99:59. */
  private fun plannedSeconds(session: Session): Int = if (session.isCustom) 99 * 60 + 59 else with(session.skeleton) {
    // Example: INTERVALS with 5 rounds of 60 s gives 300, and HIIT with 8 rounds of 20 s work and
    // 10 s break gives 8 × 30 = 240. Other types use duration alone, and a custom session gives
    // 5999.
    when (type) {
      SessionType.INTERVALS -> numRounds * duration
      SessionType.HIIT -> numRounds * (duration + breakDuration)
      else -> duration
    }
  }

  private fun bindSession() {
    binding.closeButton.setOnClickListener { dismiss() }
    binding.saveButton.setOnClickListener {
      candidate.actualDuration = inputWatcher!!.totalSeconds()
      // With the rounds box unchecked, rounds and reps are stored as 0, whatever the fields hold.
      val counted = binding.roundsCheckbox.isChecked
      candidate.actualRounds = if (counted) util.ViewUtils.parseInt(binding.rounds.input.text.toString()) else 0
      candidate.actualReps = if (counted) util.ViewUtils.parseInt(binding.reps.input.text.toString()) else 0
      candidate.notes = binding.notes.input.text.toString()
      candidate.isCompleted = binding.completedCheckbox.isChecked
      repo.updateSession(candidate)
      dismiss()
    }

    // Custom sessions show their stored name (empty when null) and a placeholder icon; other
    // sessions take both from the skeleton.
    if (candidate.isCustom) {
      binding.title.text = candidate.name ?: ""
      binding.icon.setImageDrawable(sessionPlaceHolderDrawable())
    } else {
      binding.icon.setImageDrawable(sessionIconDrawable(candidate.skeleton.type))
      binding.title.text = sessionName(candidate.skeleton)
    }

    binding.completedCheckbox.setOnClickListener { binding.completedCheckbox.toggle() }

    // Time of day of the session, truncated to whole seconds
    val timeOfDay =
      Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault()).toLocalTime()
    // The time of day shown when the dialog opens.
    val time = LocalTime.ofSecondOfDay(timeOfDay.toSecondOfDay().toLong())


    // Shown in the system zone as abbreviated weekday, abbreviated month, day of month and
    // four-digit year.
    binding.date.text = Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault())
      .toLocalDate().format(DateTimeFormatter.ofPattern("EEE', 'MMM d', ' yyyy"))
    binding.time.text = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    binding.date.setOnClickListener {
      // The picker opens on the session's date. Its month is 0-based, hence month + 1 for LocalDate.
      val shown = Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault())
      DatePickerDialog(
        requireContext(),
        { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
          val newDate = LocalDate.of(year, month + 1, dayOfMonth)
          binding.date.text = newDate.format(DateTimeFormatter.ofPattern("EEE', 'MMM d', ' yyyy"))
          // Keeps the old time of day, without nanoseconds, on the picked date; multiplying epoch
          // seconds by 1000 also drops the milliseconds.
          candidate.timestamp = newDate.atTime(Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault()).toLocalTime().withNano(0))
            .atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
        },
        shown.year,
        shown.monthValue - 1,
        shown.dayOfMonth,
      ).show()
    }

    binding.time.setOnClickListener {
      // Opens on the stored hour and minute in the system zone, as a 12-hour picker.
      val dlg = TimePickerDialog(
        requireContext(),
        { _, hr, min ->
          candidate.timestamp = LocalDate.ofInstant(
            Instant.ofEpochMilli(candidate.timestamp),
            ZoneId.systemDefault()
          )
            .atTime(hr, min)
            .atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
          binding.time.text = LocalTime.of(hr, min)
            .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        },
        Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault()).hour,
        Instant.ofEpochMilli(candidate.timestamp).atZone(ZoneId.systemDefault()).minute,
        false
      )
      dlg.show()
    }

    // The entered time may range from 0 to the planned time, or to the recorded time when longer.
    inputWatcher = StatisticsMap(
      this,
      candidate.isCompleted,
      binding.activeTime.input,
      binding.activeTimeSeconds.input,
      candidate.actualDuration,
      0,
      maxOf(candidate.actualDuration, plannedSeconds(candidate))
    )
    // Set after the time entry is built: writing the stored time reports it against the maximum,
    // and opening the editor leaves the box as stored.
    binding.completedCheckbox.isChecked = candidate.isCompleted

    binding.rounds.input.setText(candidate.actualRounds.toString())

    binding.roundsCheckbox.setOnClickListener {
      binding.roundsCheckbox.toggle()
      binding.roundsSection.visibility = if (!binding.roundsCheckbox.isChecked) View.GONE else View.VISIBLE
    }
    // Rounds count as recorded when either rounds or reps is nonzero, and this also decides
    // whether the section starts visible.
    binding.roundsCheckbox.isChecked = candidate.actualRounds != 0 || candidate.actualReps != 0
    binding.roundsSection.visibility = if (!binding.roundsCheckbox.isChecked) View.GONE else View.VISIBLE

    binding.reps.input.setText(candidate.actualReps.toString())

    binding.notes.input.setText(candidate.notes)
  }

}
