/*
 * Plain view binding of the timer screen, taking every view in its constructor. Only
 * circleProgress is nullable, so callers must check it before use.
 */
package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import goodtime.training.wod.timer.ui.timer.CircleProgressBar

/** The views of fragment_timer. */
class FragmentTimerBinding(
    private val rootView: ConstraintLayout,
    val circleProgress: CircleProgressBar?,
    val closeButton: ImageButton,
    val finishButton: FloatingActionButton,
    val round: TextView,
    val roundCounterButton: FloatingActionButton,
    val roundCounterButtonContainer: FrameLayout,
    val roundCounterText: TextView,
    val timer: TextView,
    val workoutImage: ImageView,
) : ViewBinding {
    /**
     * The root stays private and is exposed only through getRoot, as ViewBinding requires.
     */
    override fun getRoot() = rootView
}
