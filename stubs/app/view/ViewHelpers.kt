// Stand-in: a library executor-provider interface and window-insets helper that app.util.AppUtils uses.
package app.view

import android.view.View

interface ExecutorFactory {
    fun get(): Any
}

class InsetsHelper(val view: View)
