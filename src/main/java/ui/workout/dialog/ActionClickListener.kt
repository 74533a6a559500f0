/*
 * Runs when one of the session dialog's buttons is tapped: an action of 0 only closes the dialog,
 * and any other value saves the session. The session comes from the typed fields in custom mode,
 * or from the dialog's candidate otherwise. In edit mode it replaces the entry at the dialog's
 * session id in the fragment's list; otherwise it is appended. The fragment's view model is
 * flagged as changed and the visible list is refreshed.
 */
package ui.workout.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import util.ViewUtils
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment

/**
 * Handles clicks to add or cancel the dialog
 * Adds a new session or replaces the edited one and marks the workout as changed
 *
 */
class ActionClickListener(
    private val dialog: SessionEditDialog,
    private val action: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Zero closes without touching the list or the changed flag.
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Reads isCustomMode, which SectionModeListener sets when the radio choice
                // changes.
                val skeleton = if (dialog.isCustomMode) {
                    dialog.sessionEditTextHelper.buildSession()
                } else {
                    dialog.candidate
                }
                if (dialog.isEditMode()) {
                    // The cast throws ClassCastException if the dialog's listener is not a
                    // CustomWorkoutFragment.
                    val frag = dialog.listener as CustomWorkoutFragment
                    val index = dialog.sessionId

                    // Only update if actually changed
                    if (frag.viewModel.skeletons[index] != skeleton) {
                        frag.viewModel.skeletons[index] = skeleton
                        frag.viewModel.changed = true
                        frag.setSaveVisible(true)
                        frag.refreshAll()
                        // Redraws only the replaced row: index 2 refreshes row 2 alone.
                        frag.listAdapter.notifyItemRangeChanged(index, 1, null)
                    }
                } else {
                    val frag = dialog.listener as CustomWorkoutFragment
                    frag.viewModel.skeletons.add(skeleton)
                    frag.viewModel.changed = true
                    frag.setEmptyVisible(false)
                    frag.setSaveVisible(true)
                    frag.refreshAll()
                    frag.updateTitle()
                    // With three sessions already listed, the appended one sits at index 3.
                    val newIndex = frag.listAdapter.items.size - 1
                    frag.listAdapter.notifyItemRangeInserted(newIndex, 1)
                    frag.binding.recycler.smoothScrollToPosition(frag.listAdapter.items.size - 1)
                }

                dialog.dismiss()
                // Runs after dismiss on both save paths, using the dialog's root view.
                ViewUtils.hideKeyboard(
                    dialog.requireContext(),
                    dialog.binding.root as ConstraintLayout,
                )
            }
        }
    }
}
