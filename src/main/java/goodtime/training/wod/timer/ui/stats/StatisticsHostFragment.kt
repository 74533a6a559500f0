/*
 * Hosts the statistics screen: a period spinner and a bar chart on top, and a StatisticsFragment
 * child in the list slot. onCreate creates the view model, scoped to this fragment. Its sessions
 * LiveData feeds chartHolder on every change while the view lives. Between onStart and onStop the
 * fragment is registered on the default EventBus, so the main screen's filter and add events open
 * their dialogs only while this screen is started. The filter dialog is handed the child list
 * fragment before it is shown.
 */
package goodtime.training.wod.timer.ui.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.multitype.MultiTypeHolder
import com.github.mikephil.charting.charts.BarChart
import events.PrimaryButtonEvent
import events.TertiaryButtonEvent
import goodtime.training.wod.timer.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/** The statistics screen: the chart of time per period above the list of sessions it holds. */
class StatisticsHostFragment : Fragment(), DIAware {
    override val di: DI by closestDI()
    private val viewModelFactory: StatisticsViewModelFactory by instance()
    lateinit var viewModel: StatisticsViewModel
    lateinit var chartHolder: MultiTypeHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This view model is scoped to this fragment, so it is a different instance from the
        // activity-scoped one that EditWeeklyGoalDialog looks up.
        viewModel = ViewModelProvider(this, viewModelFactory)[StatisticsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_statistics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spinner = view.findViewById<Spinner>(R.id.range_spinner)
        spinner.adapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.stats_periods, android.R.layout.simple_spinner_dropdown_item
        )
        chartHolder = MultiTypeHolder(view.findViewById<BarChart>(R.id.chart), spinner)
        // The observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // added again on the next onViewCreated without piling up.
        viewModel.sessions.observe(viewLifecycleOwner) { chartHolder.setSessions(it) }
        // After a recreation the fragment manager restores the child itself, so the child is added
        // only when the slot is empty. commitNow makes it findable at once by
        // statisticsFragment().
        if (childFragmentManager.findFragmentById(R.id.statistics_list) == null) {
            childFragmentManager.beginTransaction().add(R.id.statistics_list, StatisticsFragment()).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors onStart, so no event reaches a stopped
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The main screen's "Filter" chip filters the list by custom workout. */
    @Subscribe
    fun onFilter(event: TertiaryButtonEvent) = CustomWorkoutFilterDialog().also { it.statisticsFragment = statisticsFragment() }
        .show(childFragmentManager, "CustomWorkoutFilterDialog")

    /** The main screen's "Add" chip adds a workout done away from the timer. */
    @Subscribe
    fun onAdd(event: PrimaryButtonEvent) = AddToStatisticsDialog().show(childFragmentManager, "AddToStatisticsDialog")

    /**
     * The cast throws if the slot is empty or holds another fragment type, so call this only after
     * onViewCreated has filled it.
     */
    internal fun statisticsFragment() = childFragmentManager.findFragmentById(R.id.statistics_list) as StatisticsFragment
}
