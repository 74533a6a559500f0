/*
 * Listeners of the statistics list. A row click toggles the row in the adapter's selection, or,
 * outside selection mode, opens the edit dialog for that session id. The selection action mode
 * offers delete behind a confirmation whose positive button goes to a DialogClickHandler with the
 * fragment and 2. Tearing the mode down clears the selection. LambdaObserver and FragmentLambda
 * together let a LiveData of sessions refill the adapter and switch binding.h's visibility.
 */
package goodtime.training.wod.timer.ui.stats

import android.app.AlertDialog
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.ui.DialogClickHandler
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.Session

/** A click on a row: toggles it while selecting, otherwise opens it for editing. */
class RowClickListener(val adapter: StatisticsAdapter, val id: Long, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // In selection mode, a click only changes the selection and never opens the editor.
        if (adapter.selectionMode) {
            adapter.toggleSelection(position, id)
        } else {
            // owner.delegate is cast to StatisticsFragment, so the cast throws for any other
            // delegate.
            val fragment = adapter.owner.delegate as StatisticsFragment
            // Inside apply, a bare id would resolve to the dialog fragment's own Fragment id,
            // hence the qualified this. The dialog goes to the list fragment's parent manager,
            // which is the host's child manager.
            EditCompletedWorkoutDialog().apply { arguments = bundleOf("sessionId" to this@RowClickListener.id) }
                .show(fragment.parentFragmentManager, "EditCompletedWorkoutDialog")
        }
    }
}

/** The selection's action mode: delete asks for confirmation; closing it ends selection mode. */
internal class SelectionCallback(val fragment: StatisticsFragment) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_statistics_selection, menu)
        return true
    }

    /**
     * Returns false because the menu never changes after creation, so nothing needs refreshing.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Returning false leaves any other item to the system.
        if (item.itemId != R.id.action_delete) return false
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.delete_sessions_title)
            .setMessage(R.string.delete_sessions_message)
            .setPositiveButton(R.string.delete, DialogClickHandler(fragment, 2))
            .setNegativeButton(R.string.cancel, null)
            .show()
        return true
    }

    /**
     * Runs however the mode ends. It resets the adapter's selection state, redraws every row so
     * that no row still shows as selected, and clears actionMode so the fragment sees no mode
     * open.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        fragment.adapter.selectionMode = false
        fragment.adapter.selectedIds.clear()
        fragment.adapter.notifyDataSetChanged()
        fragment.actionMode = null
    }
}

/** An Observer that hands each value to [onValue]. */
class LambdaObserver(val onValue: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = onValue(value)
}

/** Shows a list of sessions in the statistics fragment, or its empty state. */
internal class FragmentLambda(val fragment: StatisticsFragment, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A null value counts as no sessions, so the adapter is emptied rather than left with old
        // rows.
        val sessions = value as List<Session>? ?: emptyList()
        // The adapter is refilled whole and redrawn. binding.h then becomes VISIBLE at zero
        // sessions and GONE otherwise.
        fragment.adapter.sessions = sessions
        fragment.adapter.notifyDataSetChanged()
        (fragment.binding.h as View).visibility = if (sessions.isEmpty()) View.VISIBLE else View.GONE
    }
}
