/*
 * A bottom sheet where the user picks a session type from chips, then either types values into
 * that type's inputs or checks a stored favourite of that type; the save button is enabled only
 * when the result can be used. The caller must set session, and sessionId when editing, before the
 * view is created, because onCreateView reads session.type at once. Type chips go through
 * selectType, which keeps session, the input helper, the visible input group and the observed
 * favourites on the same type. Typed changes come back through onSessionInputChanged, and a
 * checked favourite becomes candidate. Deleting a favourite always ends in onDelete, with or
 * without a confirmation dialog first.
 */
package ui.workout.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.ui.DeleteSessionDialog
import app.ui.DeleteSessionListener
import app.ui.SessionEditTextHelper
import app.ui.binding.SectionEditTextViewsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import format.SessionFormatter
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.model.SessionType
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import kotlinx.coroutines.launch
import org.kodein.di.instance
import v4.SessionInputListener

/** Receives the sessions that the session dialog builds. */
interface SessionEditListener

/** The session dialog's views. */
class SessionEditBinding(
    val root: ConstraintLayout,
    val closeButton: ImageButton,
    val saveButton: MaterialButton,
    val typeChips: ChipGroup,
    val modeGroup: RadioGroup,
    val favoritesEmpty: TextView,
    val favorites: ChipGroup,
)

/** The favourites section (l) and the typed-value section (i). */
class SectionAddEdit(val l: LinearLayout, val i: SectionEditTextViewsBinding)

/**
 * Builds one session of a custom workout from typed values or a stored favourite, or edits the
 * session at [sessionId].
 */
class SessionEditDialog : BottomSheetDialogFragment(), DIAware, SessionInputListener, DeleteSessionListener {
    /**
     * Kodein resolves this and the injected members below lazily from the nearest container, so
     * they can be used only once the fragment is attached.
     */
    override val di: DI by closestDI()
    private val repository: AppRepository by instance()
    private val preferences: PreferenceHelper by instance()
    /**
     * The favourites LiveData now observed, kept so loadFavorites can detach it before observing
     * another type's list.
     */
    private var favorites: LiveData<List<SessionSkeleton>>? = null

    var listener: SessionEditListener? = null
    /**
     * -1 marks a new session; any other value puts the dialog in edit mode, which prefills the
     * inputs from session.
     */
    var sessionId = -1
    lateinit var session: SessionSkeleton
    /**
     * Assigned only when a favourite chip is checked; outside custom mode the save button depends
     * on whether it is initialized.
     */
    lateinit var candidate: SessionSkeleton
    /**
     * Decides two things: whether selectType resets the inputs to defaults, and whether
     * onSessionInputChanged checks the typed duration or the candidate.
     */
    var isCustomMode = true
    lateinit var sessionEditTextHelper: SessionEditTextHelper
    lateinit var binding: SessionEditBinding
    lateinit var sectionAddEdit: SectionAddEdit
    lateinit var sectionEditTexts: SectionEditTextViewsBinding

    fun isEditMode() = sessionId != -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_session_edit, container, false) as ConstraintLayout
        binding = SessionEditBinding(
            root, root.findViewById(R.id.close_button), root.findViewById(R.id.save_button),
            root.findViewById(R.id.session_type_chips), root.findViewById(R.id.mode_group),
            root.findViewById(R.id.empty_state), root.findViewById(R.id.favorites),
        )
        sectionEditTexts = DataBindingUtil.bind(root.findViewById(R.id.section_edit_texts))!!
        sectionAddEdit = SectionAddEdit(root.findViewById(R.id.favorites_container), sectionEditTexts)
        // session must already be assigned: both the helper and the type chips start from
        // session.type, and reading a lateinit before assignment throws
        // UninitializedPropertyAccessException.
        sessionEditTextHelper = sectionEditTexts.editTextHelper(this, session.type)
        // The preselected chip does not call selectType, because addTypeChips sets isChecked
        // before it attaches the listener.
        binding.typeChips.addTypeChips(session.type) { selectType(it) }
        binding.closeButton.setOnClickListener(ActionClickListener(this, 0))
        binding.saveButton.setOnClickListener(ActionClickListener(this, 1))
        binding.modeGroup.setOnCheckedChangeListener(SectionModeListener(this))
        // The listener is attached first so this check() is reported to SectionModeListener if it
        // changes the selection.
        binding.modeGroup.check(R.id.radio_button_select_custom)
        // Only edit mode prefills the inputs from session; a new session keeps whatever the helper
        // starts with.
        if (isEditMode()) sessionEditTextHelper.fillIn(session)
        sectionEditTexts.showGroupOf(session.type)
        loadFavorites(session.type)
        return root
    }

    /**
     * Keeps four things on one type: the session being built, the helper that reads the inputs,
     * the visible input group and the observed favourites. Example: checking the HIIT chip shows
     * only secondGroupLayout and swaps in the HIIT favourites. In custom mode the inputs are then
     * reset to defaults, so values typed for the previous type are dropped.
     */
    private fun selectType(type: SessionType) {
        session.type = type
        sessionEditTextHelper.sessionType = type
        sectionEditTexts.showGroupOf(type)
        loadFavorites(type)
        if (isCustomMode) sessionEditTextHelper.setDefaultValues()
    }

    /** Shows the favourites of [type] only, observed in place of those of the previous type. */
    private fun loadFavorites(type: SessionType) {
        // Without this the previous type's list would keep emitting, and each emission would
        // rebuild the chips with favourites of the wrong type.
        favorites?.removeObservers(this)
        // The DAO is reached through AppRepositoryImpl, so the injected AppRepository must be that
        // class or the cast throws ClassCastException.
        favorites = (repository as AppRepositoryImpl).sessionSkeletonDao.get(type).also { favoritesOfType ->
            favoritesOfType.observe(this) { list ->
                binding.favorites.showFavorites(list, binding.favoritesEmpty, ::deleteFavorite) { favorite, checked ->
                    // A favourite enters the workout as typed sessions do, with no database id.
                    if (checked) candidate = favorite.copy(id = 0)
                    // Once any favourite has been checked, candidate stays initialized. Unchecking
                    // a chip therefore leaves saving enabled, and a new emission rebuilds the
                    // chips unchecked but keeps candidate.
                    binding.saveButton.isEnabled = ::candidate.isInitialized
                }
            }
        }
    }

    /** Deletes [favorite], after asking while the delete confirmation setting is on. */
    private fun deleteFavorite(favorite: SessionSkeleton) {
        // Computed up front because both the dialog and onDelete take the name.
        val name = SessionFormatter.buildSessionName(favorite)
        // A missing key counts as true, so confirmation is asked until the setting is turned off.
        if (preferences.preferences.getBoolean("pref_show_delete_confirmation_dialog", true)) {
            // The dialog reports back through this fragment as DeleteSessionListener, so both
            // paths reach onDelete with the favourite's id.
            DeleteSessionDialog().also { it.listener = this; it.name = name; it.id = favorite.id }
                .show(childFragmentManager, "DeleteSessionDialog")
        } else {
            onDelete(name, favorite.id)
        }
    }

    override fun onDelete(name: String, id: Long) {
        // Runs in the fragment's lifecycle scope. The chips change only when the observed
        // favourites list emits again.
        lifecycleScope.launch { (repository as AppRepositoryImpl).sessionSkeletonDao.remove(id) }
    }

    /** Names the typed session and allows saving it while its time is not zero. */
    override fun onSessionInputChanged(index: Int) {
        // Rebuilds the session from all current inputs on every change instead of updating a
        // single field.
        val typed = sessionEditTextHelper.buildSession()
        sectionEditTexts.sectionName.text = SessionFormatter.buildSessionName(typed)
        // Example: 0 minutes and 0 seconds build a duration of 0, which disables save in custom
        // mode. Outside custom mode typing has no effect on the button; only a checked favourite
        // enables it.
        binding.saveButton.isEnabled = if (isCustomMode) typed.duration > 0 else ::candidate.isInitialized
    }
}

/** The typed-value helper over this section's inputs, reporting to [listener]. */
fun SectionEditTextViewsBinding.editTextHelper(listener: SessionInputListener, type: SessionType) = SessionEditTextHelper(
    listener,
    intervalMinutesInput.input, intervalSecondsInput.input,
    hiitRoundsInput.input, hiitMinutesInput.input, hiitRestSecondsInput.input,
    intervalRoundsInput.input, hiitSecondsInput.input, restSecondsInput.input,
    type,
)

/** Shows only the inputs of [type]: minutes and seconds, intervals, or HIIT. */
fun SectionEditTextViewsBinding.showGroupOf(type: SessionType) {
    // The five types named here each show exactly one group; any type outside these lists hides
    // all three. Example: REST shows firstGroupLayout, INTERVALS shows thirdGroupLayout and HIIT
    // shows secondGroupLayout.
    firstGroupLayout.visibility = if (type in listOf(SessionType.AMRAP, SessionType.FOR_TIME, SessionType.REST)) View.VISIBLE else View.GONE
    thirdGroupLayout.visibility = if (type == SessionType.INTERVALS) View.VISIBLE else View.GONE
    secondGroupLayout.visibility = if (type == SessionType.HIIT) View.VISIBLE else View.GONE
}

/** One checkable chip per session type, [selected] checked; [onSelect] gets each type checked. */
fun ChipGroup.addTypeChips(selected: SessionType, onSelect: (SessionType) -> Unit) = SessionType.values().forEach { type ->
    addView(Chip(context).apply {
        // Underscores become spaces, so FOR_TIME shows as FOR TIME.
        text = type.name.replace('_', ' ')
        isCheckable = true
        // Set before the listener exists, so the preselected chip does not report itself during
        // construction; unchecking a chip never calls onSelect.
        isChecked = type == selected
        setOnCheckedChangeListener { _, checked -> if (checked) onSelect(type) }
    })
}

/**
 * One checkable chip per favourite, or [emptyState] when there is none; [onChecked] gets each check
 * change and [onLongClick], when given, each long click.
 */
fun ChipGroup.showFavorites(
    favorites: List<SessionSkeleton>,
    emptyState: View,
    onLongClick: ((SessionSkeleton) -> Unit)? = null,
    onChecked: (SessionSkeleton, Boolean) -> Unit,
) {
    // Each call replaces all chips, so a re-emitted list never duplicates entries and checked
    // states are not carried over.
    removeAllViews()
    // The empty view and the chips exclude each other: an empty list shows only the empty view.
    emptyState.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    favorites.forEach { favorite ->
        addView(Chip(context).apply {
            text = SessionFormatter.buildSessionName(favorite)
            isCheckable = true
            setOnCheckedChangeListener { _, checked -> onChecked(favorite, checked) }
            // Returning true consumes the long click, so it does not also act as a plain click.
            if (onLongClick != null) setOnLongClickListener { onLongClick(favorite); true }
        })
    }
}

/** Writes [skeleton]'s values into the inputs of its type. */
fun SessionEditTextHelper.fillIn(skeleton: SessionSkeleton) {
    fun pad(value: Int) = SessionEditTextHelper.zeroPad(value.toString())
    // Every input is dereferenced with !!, so a helper built without that input throws
    // NullPointerException here.
    when (skeleton.type) {
        SessionType.AMRAP, SessionType.FOR_TIME, SessionType.REST -> {
            // Durations are stored in seconds and split here: 600 gives 10 minutes and 0 seconds,
            // 75 gives 1 and 15.
            genericMinutesEt!!.setText(pad(skeleton.duration / 60))
            genericSecondsEt!!.setText(pad(skeleton.duration % 60))
        }
        SessionType.INTERVALS -> {
            // Intervals write numRounds, then split duration into minutes and seconds as above.
            intervalsRoundsEt!!.setText(pad(skeleton.numRounds))
            intervalsMinutesEt!!.setText(pad(skeleton.duration / 60))
            intervalsSecondsEt!!.setText(pad(skeleton.duration % 60))
        }
        SessionType.HIIT -> {
            hiitRoundsEt!!.setText(pad(skeleton.numRounds))
            // HIIT writes duration and breakDuration as whole seconds, with no split into minutes.
            hiitSecondsWorkEt!!.setText(pad(skeleton.duration))
            hiitSecondsRestEt!!.setText(pad(skeleton.breakDuration))
        }
    }
}
