// Stand-in: appcompat menu internals under their obfuscated names: f2_2 MenuBuilder.Callback (e: an
// item is selected, p: the mode changes), y0_2 a page-change listener, k_2 the action-menu presenter
// state (k its callback, i its own menu, E the open sub-menu item id), v2_2 Toolbar's menu listener.
package m

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar

interface f2_2 {
    fun e(subMenu: MenuBuilder, item: MenuItem): Boolean
    fun p(subMenu: MenuBuilder)
}

interface y0_2 {
    fun s(currentPagePosition: Int, positionOffset: Float)
    fun q(position: Int)
    fun f(newPager: Int)
}

class k_2(@JvmField var k: l.x_2?, @JvmField val i: Any?) {
    @JvmField var E = 0
}

class v2_2(@JvmField val g: Toolbar)
