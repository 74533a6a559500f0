/*
 * Builds a confirmation dialog for deleting a session, each time onCreateDialog runs. The dialog's
 * only content view is a "don't ask again" checkbox. The listener interface takes the session's
 * name and id.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import goodtime.training.wod.timer.R
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/** Told which named session the user confirmed deleting. */
interface DeleteSessionListener {
    fun onDelete(name: String, id: Long)
}

/** Its "don't ask again" box. */
class DeleteSessionBinding(@JvmField val checkBox: CheckBox)

/** Asks before deleting the session [name] with [id]. */
class DeleteSessionDialog : DialogFragment(), DIAware {
    override val di: DI by closestDI()
    lateinit var binding: DeleteSessionBinding
    lateinit var listener: DeleteSessionListener
    /**
     * Must be set before the dialog is created, since the title reads it and an unset lateinit
     * throws.
     */
    lateinit var name: String

    @JvmField
    var id: Long = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DeleteSessionBinding(MaterialCheckBox(requireContext()).apply { setText(R.string.do_not_ask_again) })
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_favorite_title, name))
            .setView(binding.checkBox)
            .setPositiveButton(R.string.delete, DialogClickHandler(this, 0))
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
