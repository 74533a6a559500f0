// Stand-in: appcompat's MenuBuilder and MenuPresenter.Callback under their obfuscated names
// (c: the menu closes, j: a sub-menu opens).
package l

typealias m_2 = androidx.appcompat.view.menu.MenuBuilder

interface x_2 {
    fun c(menu: m_2, closing: Boolean)
    fun j(subMenu: m_2): Boolean
}

typealias e0_2 = androidx.appcompat.view.menu.SubMenuBuilder

/** The hover listener of cascading menus (l: hover enters an item, o: it leaves). */
interface k_2 {
    fun l(subMenu: m_2, o: o_2)
    fun o(subMenu: m_2, item: android.view.MenuItem)
}

typealias o_2 = android.view.MenuItem

/** One open menu of a cascading popup. */
class f_2(@JvmField val b: m_2)

/** A cascading menu popup: its handler and open menus. */
class g_2(@JvmField val l_3: android.os.Handler, @JvmField val n: List<f_2>)

/** Opens the next cascading menu after a hover delay. */
class e_2(val host: Any, val next: f_2?, val item: o_2, val menu: m_2) : Runnable {
    override fun run() {
        next?.b?.close(false)
    }
}

typealias t_2 = androidx.appcompat.view.menu.MenuItemWrapperICS
typealias b0_2 = androidx.appcompat.view.menu.MenuWrapperICS
