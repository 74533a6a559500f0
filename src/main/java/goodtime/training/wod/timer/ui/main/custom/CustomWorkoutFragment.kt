/*
 * Lets the user build a list of session skeletons, edit them in a dialog, save them under a name,
 * and start the timer with them. The sessions, the name and the unsaved flag live in
 * CustomWorkoutViewModel, so they outlive the view. The adapter shows only a snapshot of that
 * list, so each change to it must be followed by refreshAll and an adapter notify. Saved workouts
 * are observed from the DAO while the fragment is started; save uses them to choose between update
 * and insert.
 */
package goodtime.training.wod.timer.ui.main.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.util.AppUtils
import androidx.databinding.DataBindingUtil
import app.ui.BaseReviewFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SessionListBinding
import custom.CustomWorkoutDialog
import custom.CustomWorkoutViewModelFactory
import engine.WorkoutEngine
import events.PrimaryButtonEvent
import events.SecondaryButtonEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import format.SessionFormatter
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import goodtime.training.wod.timer.data.model.CustomWorkoutSkeleton
import goodtime.training.wod.timer.data.model.SessionSkeleton
import goodtime.training.wod.timer.data.repository.AppRepository
import goodtime.training.wod.timer.data.repository.AppRepositoryImpl
import kotlinx.coroutines.launch
import org.kodein.di.instance
import ui.workout.dialog.SessionEditListener

/** The workout being built: its sessions and, once saved or loaded, its name. */
class CustomWorkoutViewModel : ViewModel() {
    /**
     * Mutated in place by resetWorkout and load; the adapter only holds a copy, taken in
     * refreshAll.
     */
    val skeletons = ArrayList<SessionSkeleton>()
    /**
     * Hands out the same list under a read-only type, which is what the review prompt receives.
     */
    val items: List<SessionSkeleton> get() = skeletons
    var name: String? = null
    /**
     * True while there are unsaved edits; it decides whether the save button is shown.
     */
    var changed = false

    fun currentWorkoutName() = name
}

/** The rows of the workout's sessions; a click edits one. */
class SkeletonListAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<SkeletonListAdapter.Holder>() {
    /**
     * Replaced as a whole by refreshAll. Setting it does not notify the adapter, so the caller
     * must.
     */
    var items: List<SessionSkeleton> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = SessionFormatter.buildSessionName(items[position])
        // Reads the position at click time, not bind time, so the index stays correct after rows
        // move.
        holder.text.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}

/**
 * The custom-workout screen: the sessions of the workout being built, saved under a name. It is the
 * app's list screen, so it offers the in-app review prompt among its items.
 */
class CustomWorkoutFragment : BaseReviewFragment(), SessionEditListener {
    private val preferences: PreferenceHelper by instance()
    private val repository: AppRepository by instance()
    private val viewModelFactory: CustomWorkoutViewModelFactory by instance()
    /**
     * Scoped to this fragment, created on first use through the injected factory.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CustomWorkoutViewModel::class.java] }
    lateinit var binding: SessionListBinding
    /**
     * The dialog gets a copy of the clicked skeleton, so it cannot change the list entry directly.
     */
    val listAdapter = SkeletonListAdapter { position ->
        app.session.support.AppUtils.createSessionTask(this, position, viewModel.skeletons[position].copy())
            .show(childFragmentManager, "SessionEditDialog")
    }

    fun preferenceHelper() = preferences

    /**
     * Redraws from the view model only; it does not reread storage.
     */
    override fun reload() = refreshAll()

    override fun getReviewItems(): List<*> = viewModel.items

    /**
     * Created once for the fragment's life; as LiveData it holds a value only after it has been
     * observed.
     */
    val savedWorkouts by lazy { (repository as AppRepositoryImpl).customWorkoutSkeletonDao.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom, container, false)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = listAdapter
        binding.addButton.chip.setOnClickListener {
            // Passes -1 and a default skeleton for a session that is not yet in the list.
            app.session.support.AppUtils.createSessionTask(this, -1, SessionSkeleton())
                .show(childFragmentManager, "SessionEditDialog")
        }
        binding.saveButton.chip.setOnClickListener { askNameAndSave() }
        // The view model may already hold sessions from before the view was recreated, so the view
        // is drawn from it; the save button follows the unsaved flag.
        refreshAll()
        setSaveVisible(viewModel.changed)
        return binding.root
    }

    fun setSaveVisible(visible: Boolean) {
        binding.saveButton.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEmptyVisible(visible: Boolean) {
        binding.title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the workout's name and its total time. */
    fun updateTitle() {
        binding.emptyState?.title?.text = viewModel.name ?: getString(R.string.new_custom_workout)
        // Sums WorkoutEngine.lengthOf over all sessions; an empty workout shows a total of 0.
        binding.header?.title?.text = SessionFormatter.formatDuration(viewModel.skeletons.sumOf { WorkoutEngine.lengthOf(it) })
    }

    /** Shows the view model's sessions. */
    fun refreshAll() {
        // toList takes a snapshot, so later changes to skeletons stay hidden until the next
        // refresh.
        listAdapter.items = viewModel.skeletons.toList()
        setEmptyVisible(viewModel.skeletons.isEmpty())
        updateTitle()
    }

    /** Starts an empty, unnamed workout. */
    fun resetWorkout(discardChanges: Boolean) {
        viewModel.skeletons.clear()
        viewModel.name = null
        // Discarding clears the flag; otherwise the flag keeps its earlier value.
        viewModel.changed = !discardChanges && viewModel.changed
        // The redraw touches binding views, so it is skipped while there is no view; onCreateView
        // redraws later.
        if (view != null) {
            refreshAll()
            listAdapter.notifyDataSetChanged()
            setSaveVisible(viewModel.changed)
        }
    }

    /** Shows a saved workout. */
    fun load(workout: CustomWorkoutSkeleton) {
        viewModel.skeletons.clear()
        // Copies the saved entries, so adding or removing sessions here leaves workout.sessions
        // unchanged.
        viewModel.skeletons.addAll(workout.sessions)
        viewModel.name = workout.name
        viewModel.changed = false
        refreshAll()
        listAdapter.notifyDataSetChanged()
        setSaveVisible(false)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so events reach the fragment only then; onStop
        // unregisters it.
        EventBus.getDefault().register(this)
        // The saved workouts are kept observed so the list dialog opens on the current ones.
        savedWorkouts.observe(this) {}
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The main screen's "New" chip starts an empty workout. */
    @Subscribe
    fun onNewSession(event: PrimaryButtonEvent) = resetWorkout(true)

    /** The main screen's "Favorites" chip lists the saved workouts. */
    @Subscribe
    fun onFavorites(event: SecondaryButtonEvent) = CustomWorkoutDialog().show(childFragmentManager, "CustomWorkoutDialog")

    /** Opens the timer with the workout's sessions and name. */
    fun startWorkout() {
        // An empty workout does not open the timer.
        if (viewModel.skeletons.isEmpty()) return
        // The sessions are passed as JSON, and sessionName is null for an unsaved workout.
        findNavController().navigate(
            R.id.timer,
            bundleOf("skeletonsJson" to AppUtils.sessionSkeletonsToJson(viewModel.skeletons), "sessionName" to viewModel.name)
        )
    }

    private fun askNameAndSave() {
        // Fills in the current name, so saving again updates the same workout.
        val input = EditText(requireContext()).apply { setText(viewModel.name ?: "") }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.save_workout)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed, and a blank name closes the dialog without saving.
                if (name.isNotEmpty()) save(name)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Stores the workout under [name]: a saved name is updated in place, so that the sessions recorded
     * under it keep their name; a new name is added.
     */
    fun save(name: String) {
        // Copies the list, so edits made after saving do not change the object being written.
        val workout = CustomWorkoutSkeleton(name, ArrayList(viewModel.skeletons))
        val dao = (repository as AppRepositoryImpl).customWorkoutSkeletonDao
        // Decided from the last observed list; if that list has not loaded yet, the workout counts
        // as new and is added.
        val saved = savedWorkouts.value.orEmpty().any { it.name == name }
        // The view model is marked saved only after the write returns. The write and the updates
        // after it are cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            if (saved) dao.update(workout) else dao.add(workout)
            viewModel.name = name
            viewModel.changed = false
            setSaveVisible(false)
            updateTitle()
        }
    }
}
