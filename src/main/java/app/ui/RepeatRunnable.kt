/*
 * Performs one step of click repetition, sharing the active flag, view and handler of a
 * ViewRepeater.
 */
package app.ui

/** Repeats a click on the repeater's view while it is active: kind 0 after a first delay, 1 at the repeat rate. */
class RepeatRunnable(val repeater: ViewRepeater, val kind: Int) : Runnable {
    override fun run() {
        // Clearing active stops the chain at its next run, before any further click.
        if (!repeater.active) return
        repeater.view.performClick()
        // Either kind schedules repeater.secondRunnable next; only the delay differs.
        repeater.handler.postDelayed(repeater.secondRunnable, if (kind == 0) 400L else 100L)
    }
}
