/*
 * Holds a view, a Handler on the creating thread's looper, and two RepeatRunnable instances built
 * with this holder and 0 or 1.
 */
package app.ui

import android.os.Handler
import android.view.View

class ViewRepeater(val view: View) {
    val handler: Handler = Handler()
    val firstRunnable: RepeatRunnable = RepeatRunnable(this, 0)
    val secondRunnable: RepeatRunnable = RepeatRunnable(this, 1)

    var active = true

}
