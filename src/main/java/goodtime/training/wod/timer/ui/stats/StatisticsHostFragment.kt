package goodtime.training.wod.timer.ui.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.multitype.MultiTypeHolder
import com.github.mikephil.charting.charts.BarChart
import goodtime.training.wod.timer.R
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
        viewModel.sessions.observe(viewLifecycleOwner) { chartHolder.setSessions(it) }
        if (childFragmentManager.findFragmentById(R.id.statistics_list) == null) {
            childFragmentManager.beginTransaction().add(R.id.statistics_list, StatisticsFragment()).commitNow()
        }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
                menuInflater.inflate(R.menu.menu_statistics, menu)

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                R.id.action_filter -> {
                    CustomWorkoutFilterDialog().also { it.statisticsFragment = statisticsFragment() }
                        .show(childFragmentManager, "CustomWorkoutFilterDialog")
                    true
                }
                R.id.action_weekly_goal -> {
                    EditWeeklyGoalDialog().show(childFragmentManager, "EditWeeklyGoalDialog")
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    internal fun statisticsFragment() = childFragmentManager.findFragmentById(R.id.statistics_list) as StatisticsFragment
}
