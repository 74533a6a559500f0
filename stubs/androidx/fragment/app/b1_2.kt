// Stand-in: fragment's menu-provider wrapper under its obfuscated name (a: the provider, p: it
// handles an item).
package androidx.fragment.app

interface MenuItemHandler {
    fun p(item: android.view.MenuItem): Boolean
}

class b1_2(@JvmField val a: MenuItemHandler)
