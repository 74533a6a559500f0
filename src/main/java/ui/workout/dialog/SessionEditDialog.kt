package ui.workout.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import goodtime.training.wod.timer.data.model.SessionSkeleton

/** Receives the sessions that the session dialog builds. */
interface SessionEditListener

/** The dialog that builds one session of a custom workout, or edits the one at [sessionId]. */
class SessionEditDialog : BottomSheetDialogFragment() {
    var listener: SessionEditListener? = null
    var sessionId = -1
    lateinit var session: SessionSkeleton

    fun isEditMode() = sessionId != -1
}
