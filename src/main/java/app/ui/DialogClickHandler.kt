/*
 * Routes a dialog's button click to one of three fragments, chosen by mode: confirming a single
 * session delete, handing off to the weekly-goal dialog, or bulk-deleting the sessions selected in
 * the statistics list. Any mode other than 0 or 1 takes the bulk-delete path, and target must be
 * the matching fragment type or the cast throws.
 */
package app.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import com.google.android.material.checkbox.MaterialCheckBox
import goodtime.training.wod.timer.ui.stats.EditWeeklyGoalDialog
import goodtime.training.wod.timer.ui.stats.StatisticsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.instance

class DialogClickHandler (
    val target: Fragment
    ,val mode : Int
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode){
            0 -> {
                val deleteDialog = target as DeleteSessionDialog
                // A checked box turns the confirmation preference off, and an unchecked box leaves
                // the stored value as it is.
                if((deleteDialog.binding.checkBox as MaterialCheckBox).isChecked){
                    val preferenceHelper: PreferenceHelper by deleteDialog.instance()
                    preferenceHelper.preferences.putBoolean("pref_show_delete_confirmation_dialog",
                        false)
                }
                // The listener is told about the delete whether or not the box was checked.
                deleteDialog.listener.onDelete(deleteDialog.name,deleteDialog.id)
            }
            1 -> EditWeeklyGoalDialog.onDialogClick(target as EditWeeklyGoalDialog, dialog, which)
            else ->{
                val fragment = target as StatisticsFragment
                val viewModel = fragment.viewModel
                val adapter = fragment.adapter
                // Delete every selected session in the background
                for (id in adapter.selectedIds) {
                    // Each id gets its own IO coroutine in the view model's scope, so deletions
                    // run off the main thread; each launch captures its own id, so clearing the
                    // set below does not affect them.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.deleteSession(id)
                    }
                }
                // Selection is reset right after the launches, without waiting for any deletion to
                // finish.
                adapter.selectionMode = false
                adapter.selectedIds.clear()
                fragment.actionMode?.finish()
            }
        }
        return
    }

}
