// Stand-in: library callback types that R8 merged into app.handlers.MultiTypeHandler, under the
// obfuscated names it implements and reads; members are the ones it overrides or touches.
package v4

import android.view.View
import android.view.Window

class BottomSheetInsetsListener(val bottomSheet: View?, val insets: o0.WindowInsets) {
    var window: Window? = null

    fun attach(window: Window?) {
        this.window = window
    }
}

class SheetBehavior {
    @JvmField val e0 = ArrayList<BottomSheetInsetsListener>()
}

class BottomSheetDialog(val window: Window?, val bottomSheet: View?) {
    var insetsCallback: BottomSheetInsetsListener? = null
    val behavior = SheetBehavior()
}
