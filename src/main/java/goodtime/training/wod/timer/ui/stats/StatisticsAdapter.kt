package goodtime.training.wod.timer.ui.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import format.SessionFormatter
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.Session
import app.di.meta.FeatureDelegate
import icons.SkeletonIcons
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter for a recycler view responsible for loading all statistics items.
 */

class  StatisticsAdapter (val owner: FeatureDelegate) : RecyclerView.Adapter<SessionViewHolder>() {

    /**
     * The current list of sessions represented by this adapter.
     */

    var sessions: List<Session> = emptyList()

    /**
     * The currently selected IDs.
     */

    val selectedIds = ArrayList<Long>()

    /**
     * Whether selection is enable.
     */

    var selectionMode = false

    /**
     * The ID of the session marked as the personal record.
     */

    var activeId = -1L

    /**
     * Creates the view for a row_statistics_row item.
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SessionViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.row_statistics_row,
            parent,
            false
        )
    )

    /**
     * Populates the contents of a SessionViewHolder item.
     */

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) = holder.run {
        // The id and session are read from the same position.
        val id = sessions[position].id
        val session = sessions[position]

        with(holder) {
            if (session.isCustom) {
                // A custom session without a name gets a fixed title.
                titleView.text = session.name ?: "Custom Workout"
                iconView.setImageDrawable(SkeletonIcons.customIcon())
            } else {
                iconView.setImageDrawable(SkeletonIcons.iconFor(session.skeleton.type))
                titleView.text = SessionFormatter.formatSkeleton(session.skeleton)
            }

            timestampView.text = SessionFormatter.formatTimestamp(session.timestamp)

            if (session.actualRounds > 0) {
                roundsView.visibility = View.VISIBLE
                roundsView.text = "${session.actualRounds} rounds"
            } else {
                roundsView.visibility = View.GONE
            }

            if (session.actualReps > 0) {
                repsView.visibility = View.VISIBLE
                repsView.text = "${session.actualReps} reps"
            } else {
                repsView.visibility = View.GONE
            }

            if (session.notes.isNullOrEmpty()) {
                notesView.visibility = View.GONE
            } else {
                notesView.visibility = View.VISIBLE
                notesView.text = session.notes
            }

            // Only the session whose id equals activeId shows the badge. While activeId is -1,
            // only a session with id -1 would show it.
            personalRecordView.visibility = if (session.id == activeId) {
                View.VISIBLE
            } else View.GONE

            unfinishedIndicator.visibility = if (!session.isCompleted) {
                View.VISIBLE
            } else View.GONE

            durationView.text = SessionFormatter.formatDuration(
                session.actualDuration
            )

            // The overlay is chosen by session id, not position, so selection follows the session
            // rather than the row.
            overlayView.visibility = if (selectedIds.contains(id)) {
                View.VISIBLE
            } else View.GONE

            // Both listeners are created anew on every bind and capture this bind's position and
            // id.
            itemView.setOnClickListener(RowClickListener(
                this@StatisticsAdapter,
                id,
                position
            ))

            itemView.setOnLongClickListener(RowLongClickListener(
                this@StatisticsAdapter,
                id,
                position
            ))
        }
    }

    /**
     * Gets the data set size.
     */

    override fun getItemCount(): Int {
        return sessions.size
    }

    /**
     * Toggles the selection state of a given item.
     * The selection state is either enable or disabled in both ways: via a click
     * or via a long click.
     */

    fun toggleSelection(position: Int, id: Long) {
        // Selection is keyed by id; the ArrayList makes each lookup linear in the number selected.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }

        // Emptying the selection finishes the action mode, but selectionMode is not reset here.
        if (selectedIds.isEmpty()){
            (owner.delegate as StatisticsFragment).actionMode?.finish()
        }

        // Only the toggled row is rebound.
        notifyItemRangeChanged(position, 1, null)
    }
}
