package app.ui

import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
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
    lateinit var name: String

    @JvmField
    var id: Long = -1
}
