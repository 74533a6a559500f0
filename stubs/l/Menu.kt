// Stand-in: appcompat's MenuPresenter.Callback under its obfuscated name
// (c: the menu closes, j: a sub-menu opens), and cascading-menu pieces.
package l

import androidx.appcompat.view.menu.MenuBuilder

interface x_2 {
    fun c(menu: MenuBuilder, closing: Boolean)
    fun j(subMenu: MenuBuilder): Boolean
}

/** The hover listener of cascading menus (l: hover enters an item, o: it leaves). */
interface k_2 {
    fun l(subMenu: MenuBuilder, o: android.view.MenuItem)
    fun o(subMenu: MenuBuilder, item: android.view.MenuItem)
}

/** One open menu of a cascading popup. */
class f_2(@JvmField val b: MenuBuilder)

/** A cascading menu popup: its handler and open menus. */
class g_2(@JvmField val l_3: android.os.Handler, @JvmField val n: List<f_2>)

/** Opens the next cascading menu after a hover delay. */
class e_2(val host: Any, val next: f_2?, val item: android.view.MenuItem, val menu: MenuBuilder) : Runnable {
    override fun run() {
        // Only closes the next menu; appcompat's hover runnable also opens the hovered item's
        // sub-menu when the item is enabled and has one.
        next?.b?.close(false)
    }
}
