// Stand-in: library members that R8 left under obfuscated names and that FeatureDelegate's dead
// branches read: private fields of AndroidX and Material views (read by reflection) and the
// public members they stand for.
package app.di.meta

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.android.material.navigation.NavigationBarView

/**
 * Reads a private field by reflection, so a field of that name must be declared on the given class
 * itself; otherwise getDeclaredField throws NoSuchFieldException, where the library's own compiled
 * member read has no such failure.
 */
private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).let { it.isAccessible = true; it.get(this) }

private fun Any.setField(owner: Class<*>, name: String, value: Any?) =
    owner.getDeclaredField(name).let { it.isAccessible = true; it.set(this, value) }

internal val SubMenuBuilder.z: MenuBuilder get() = parentMenu as MenuBuilder
internal val SubMenuBuilder.A: MenuItem get() = item
internal val MenuItem.a: Int get() = itemId
internal fun MenuBuilder.k(): MenuBuilder = rootMenu
internal fun MenuBuilder.c(closeAllMenus: Boolean) = close(closeAllMenus)

internal val NavigationBarView.l: Any? get() = field(NavigationBarView::class.java, "reselectedListener")
internal val NavigationBarView.k: Any? get() = field(NavigationBarView::class.java, "selectedListener")

internal val ActionMenuView.G: Any? get() = field(ActionMenuView::class.java, "mOnMenuItemClickListener")
internal val ActionMenuView.B: m.f2_2? get() = field(ActionMenuView::class.java, "mMenuBuilderCallback") as m.f2_2?

class MenuHost(@JvmField val i_2: Any?)

internal val Toolbar.M: MenuHost
    get() = MenuHost(field(Toolbar::class.java, "mMenuHostHelper")?.field(androidx.core.view.MenuHostHelper::class.java, "mMenuProviders"))
internal val Toolbar.O: Any? get() = field(Toolbar::class.java, "mOnMenuItemClickListener")

internal var CoordinatorLayout.t: Any?
    get() = field(CoordinatorLayout::class.java, "lastInsets")
    set(value) = setField(CoordinatorLayout::class.java, "lastInsets", value)
internal var CoordinatorLayout.u: Boolean
    get() = field(CoordinatorLayout::class.java, "drawStatusBarBackground") as Boolean
    set(value) = setField(CoordinatorLayout::class.java, "drawStatusBarBackground", value)

internal fun SupportSQLiteOpenHelper.D() = writableDatabase
