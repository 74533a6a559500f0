package goodtime.training.wod.timer.ui.stats

import android.view.View

/**
 * A long click listener which is clicked when an item is long clicked.
 * An item in an adapter at a given position with a given workout ID is toggled
 * on a long click.
 */

class RowLongClickListener (
    val adapter: StatisticsAdapter,
    val id: Long,
    val position: Int
) : View.OnLongClickListener {

    /**
     * Toggles a selection item in a row in a statistics adapter.
     */

    override fun onLongClick(view: View): Boolean {
        // The action mode is only started when the fragment's adapter is not already selecting, so
        // repeated long clicks do not start another.
        if (!(adapter.owner.delegate as StatisticsFragment).adapter.selectionMode){
            (adapter.owner.delegate as StatisticsFragment).actionMode = (adapter.owner.delegate as StatisticsFragment).requireActivity()
                .startActionMode((adapter.owner.delegate as StatisticsFragment).listener)
        }

        if (!adapter.selectionMode) {
            adapter.selectionMode = true
        }

        adapter.toggleSelection(position, id)
        // Returning true consumes the long click, so no regular click follows it.
        return true    }
}
