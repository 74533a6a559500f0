// Stand-in: cardview's CardViewDelegate under its obfuscated name: h the background, i_2 the card,
// w sets the shadow padding.
package q8

import android.view.View

class k_2(@JvmField var h: Any?, @JvmField var i_2: Any?) {
    /**
     * Sets only the shadow padding; cardview also adds the card's content padding on each side.
     */
    fun w(left: Int, top: Int, right: Int, bottom: Int) {
        (i_2 as View).setPadding(left, top, right, bottom)
    }
}
