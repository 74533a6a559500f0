/*
 * Switches the session dialog between typed values and a favourites list when its radio choice
 * changes. The chosen mode is stored in isCustomMode, which decides where a save takes its session
 * from. Custom mode resets the edit fields and fills the name field from them. Favourites mode
 * reports -1 to onSessionInputChanged and hides the keyboard. Any other checked id changes
 * nothing.
 */
package ui.workout.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SectionEditTextViewsBinding
import util.ViewUtils
import format.SessionFormatter
import goodtime.training.wod.timer.R

/**
 * Shows the contents of the dialog for editing a session section
 * either from a favorites list or manually entering the values
 *
 */
class SectionModeListener(private val dialog: SessionEditDialog) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_button_select_custom -> {
                dialog.isCustomMode = true
                (dialog.sectionAddEdit.l as LinearLayout).visibility = View.GONE
                (dialog.sectionAddEdit.i as SectionEditTextViewsBinding).customSection.visibility =
                    View.VISIBLE
                // Resets the fields before building, so the name below describes the defaults and
                // not earlier input.
                dialog.sessionEditTextHelper.setDefaultValues()
                val sessionName = SessionFormatter.buildSessionName(dialog.sessionEditTextHelper.buildSession())
                dialog.sectionEditTexts.sectionName.setText(sessionName)
            }

            R.id.radio_button_from_favorites -> {
                dialog.isCustomMode = false
                (dialog.sectionAddEdit.l as LinearLayout).visibility = View.VISIBLE
                (dialog.sectionAddEdit.i as SectionEditTextViewsBinding).customSection.visibility =
                    View.GONE
                // Save follows the favourite chosen, not the typed values.
                dialog.onSessionInputChanged(-1)
                // The keyboard is hidden because the favourites list takes no typed input.
                ViewUtils.hideKeyboard(
                    dialog.requireContext(),
                    dialog.binding.root as ConstraintLayout
                )
            }
        }
    }
}
