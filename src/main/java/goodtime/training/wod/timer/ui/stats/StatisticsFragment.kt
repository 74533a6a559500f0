/*
 * Shows workout sessions from a view model as a vertical list with dividers, inside a parent
 * fragment, and supports a selection mode that can be cleared. onCreate gets the view model from
 * the parent fragment's store through the injected factory. onCreateView inflates the layout and
 * builds the binding, and onViewCreated reads that binding to connect the list to the adapter and
 * observe the sessions. Because of this, onViewCreated depends on onCreateView having run first.
 */
package goodtime.training.wod.timer.ui.stats

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import org.kodein.di.DI

import goodtime.training.wod.timer.R
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

internal class StatisticsFragment : Fragment(), DIAware {

    /**
     * Finds the DI container from the nearest enclosing context. The factory below is resolved
     * lazily from it on first use, which happens in onCreate.
     */
    override val di: DI by closestDI()

    private val viewModelFactory: StatisticsViewModelFactory by instance()

    lateinit var binding: com.google.android.gms.internal.play_billing.n_2
    lateinit var viewModel: goodtime.training.wod.timer.ui.stats.StatisticsViewModel

    var selectionStateData: LiveData<*>? = null

    var uiStateData: LiveData<*>? = null

    var actionMode: ActionMode? = null

    /**
     * Turns off selection mode, empties the selected ids and redraws every row, then finishes the
     * action mode if one is open. With no action mode, only the adapter is reset.
     */
    fun clearSelection() {
        adapter.run {
            selectionMode = false
            selectedIds.clear()
            notifyDataSetChanged()
        }
        actionMode?.finish()
    }

    val listener = goodtime.training.wod.timer.ui.stats.SelectionCallback(this)

    val adapter = goodtime.training.wod.timer.ui.stats.StatisticsAdapter(
        app.di.meta.FeatureDelegate(17, this)
    )

    /** Shows only the sessions of the named custom workouts, or all of them when none is named. */
    fun filterSessions(names: List<String>) = viewModel.filter(names)

    override fun onCreate(
        savedInstanceState: Bundle?
    ): Unit {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the parent fragment's store
        val parentFragment = requireParentFragment()
        val factory = viewModelFactory
        val viewModelStore = parentFragment.viewModelStore
        val defaultViewModelCreationExtras = parentFragment.defaultViewModelCreationExtras
        val provider = app.multitype.MultiTypeHolder(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = goodtime.training.wod.timer.ui.stats.StatisticsViewModel::class
        // The key uses ViewModelProvider's default-key format built from the class's qualified
        // name. A class without one, such as a local or anonymous class, is rejected here.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        ) as goodtime.training.wod.timer.ui.stats.StatisticsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_statistics_list, container, false)
        // Records which required child is being looked up, so the exception below names the first
        // missing view: empty_state if that lookup fails, otherwise recycler_view.
        var missingId = R.id.empty_state
        val emptyState = ViewBindings.findChildViewById<View>(view, R.id.empty_state) as LinearLayout?
        if (emptyState != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
            if (recyclerView != null) {
                // The layout root must be a LinearLayout; any other root type makes this cast
                // throw.
                val root = view as LinearLayout
                binding = com.google.android.gms.internal.play_billing.n_2(
                    root,
                    emptyState,
                    3,
                    recyclerView
                )
                return root
            }
        }
        val resourceName = view.getResources().getResourceName(missingId)
        throw java.lang.NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause(): Unit {
        super.onPause()
        // Every pause ends any selection, so the list returns without selected rows.
        clearSelection()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ): Unit {
        val recyclerView = binding.j as RecyclerView

        // The constant 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out
        // in reverse order.
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireContext(),
            1,
            false
        )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            androidx.recyclerview.widget.DividerItemDecoration(recyclerView.context, 1).apply {
                // A missing separator drawable stops setup with an IllegalArgumentException
                // instead of leaving the divider without a drawable.
                setDrawable(getResources().getDrawable(R.drawable.recycler_separator)
                    ?: throw IllegalArgumentException("Drawable cannot be null."))
            }
        )

        // Observing with the view lifecycle owner stops updates when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.sessions.observe(
            getViewLifecycleOwner(),
            LambdaObserver(FragmentLambda(this, 0), 1)
        )
    }
}
