// Stand-in: appcompat's MenuBuilder and MenuPresenter.Callback under their obfuscated names
// (c: the menu closes, j: a sub-menu opens).
package l

typealias m_2 = androidx.appcompat.view.menu.MenuBuilder

interface x_2 {
    fun c(menu: m_2, closing: Boolean)
    fun j(subMenu: m_2): Boolean
}
