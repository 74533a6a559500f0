/*
 * Caches the child views of one inflated statistics row so the adapter's bind step can set text,
 * icons and visibility without repeated lookups.
 */
package goodtime.training.wod.timer.ui.stats

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import goodtime.training.wod.timer.R

/**
 * A view holder for a workout list item.
 */

class SessionViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.icon)
    val titleView: TextView = view.findViewById(R.id.title)
    val timestampView: TextView = view.findViewById(R.id.timestamp)
    val roundsView: TextView = view.findViewById(R.id.rounds)
    val repsView: TextView = view.findViewById(R.id.reps)
    val durationView: TextView = view.findViewById(R.id.duration)
    val notesView: TextView = view.findViewById(R.id.notes)
    /**
     * Visible only for the session whose ID equals the adapter's activeId.
     */
    val personalRecordView: TextView = view.findViewById(R.id.personal_record)
    /**
     * Shown for sessions that are not completed.
     */
    val unfinishedIndicator: ImageView = view.findViewById(R.id.unfinished_indicator)
    /**
     * Shown only while the row's session ID is in the adapter's selectedIds, marking the row as
     * selected.
     */
    val overlayView: View = view.findViewById(R.id.overlay)

    companion object {
        // The only view type: onCreateViewHolder ignores viewType and always builds this holder.
        const val VIEW_TYPE = 0
    }
}
