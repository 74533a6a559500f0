/*
 * Wraps one of many unrelated objects and serves several callback and factory interfaces through
 * that object. The constructor that is called fixes both `type` and `delegate`. Each override
 * casts `delegate` to the class it needs, so calling a method that expects another delegate fails
 * with ClassCastException. Only `e` and `p` branch on `type`, with 22 selecting bottom-navigation
 * behaviour. The handlers cover menus and popups, window insets, future and continuation
 * completion, SQLite argument binding and opening, ViewModel creation, and preference access.
 */
package app.di.meta

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.b1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.m1_2
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.driver.SupportSQLiteConnection
import b.u_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.executor.n0_2
import com.google.android.material.navigation.NavigationBarView
import kotlin.coroutines.Continuation
import o0.p
import o0.t1_2
import kotlin.jvm.internal.Reflection
import l.x_2
import m.f2_2
import m.v2_2
import m.y0_2
import l8.r_2
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

class FeatureDelegate : p, SQLiteDriver, a2.e_2, n4.c_2, n4.d_2, m1_2, h5.g_2, n4.b_2, l.k_2, l3.b_2, f2_2, x_2, y0_2 {

    @JvmField
    val type: Int

    /**
     * Its runtime class depends on the constructor used, and every method assumes the class it
     * casts to.
     */
    @JvmField
    var delegate: Any?

    constructor() {
        type = 16
        delegate = g9.m_2()
    }

    constructor(type: Int) {
        this.type = type
        delegate = null
    }

    constructor(type: Int, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    constructor(dbConfig: SupportSQLiteOpenHelper) {
        type = 5
        delegate = dbConfig
    }

    constructor(context: Context) {
        type = 26
        // Opened in private mode; `u`, `x` and `y` read and write through this instance.
        val sharedPreferences = context.getSharedPreferences("GoodtimeTrainingSharedPreferences", Context.MODE_PRIVATE)
        delegate = sharedPreferences
    }

    constructor(props: Array<f1.f_2>) {
        type = 12
        delegate = props
    }

    constructor(emailView: EditText) {
        type = 0
        delegate = a1.a_2(emailView)
    }

    constructor(title: TextView) {
        type = 1
        delegate = a1.i(title)
    }

    /**
     * Takes the Context from the delegate's `g` field and passes it with newly created listener
     * objects on every call, so nothing is cached between calls.
     */
    override fun get(): Any {
        val context = (delegate as b9.j_2).g as Context
        val purchasesUpdated = s3.b_2()
        val billingClientStateListener = z3.i()
        return com.google.android.gms.internal.play_billing.n_2(context, purchasesUpdated, 14, billingClientStateListener)
    }

    override fun i(t: Any?) {
        (delegate as u_2).c(t)
    }

	/**
	 * For a SubMenuBuilder, first calls `c(false)` on `z.k()`, then forwards the close to the
	 * delegate's `k` callback if it is set.
	 */
	override fun c(menu: MenuBuilder, z: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.z.k().c(false)
        }
        (delegate as m.k_2).k?.c(menu, z)
	}

    /**
     * The delegate's own `i` menu returns false without forwarding; otherwise `E` records the
     * submenu item's `A.a` before `k` decides, with false when `k` is null.
     */
    override fun j(subMenu: MenuBuilder): Boolean {
        val menuBuilder = delegate as m.k_2
        if (subMenu === menuBuilder.i) {
            return false
        }

        menuBuilder.E = (subMenu as SubMenuBuilder).A.a

        return menuBuilder.k?.j(subMenu) ?: false
    }

    /**
     * Clears every pending callback, finds the popup entry whose `b` is this menu, and schedules
     * the next entry 200 ms ahead; for example, with 3 entries and a match at index 2, next index
     * 3 is not below 3, so the runnable gets null.
     */
    override fun l(subMenu: MenuBuilder, o: MenuItem) {
        val popup = delegate as l.g_2
        popup.l_3.removeCallbacksAndMessages(null)
        var nextModeImpl: l.f_2? = null
        val modeImpls = popup.n
        val menuCount = modeImpls.size
        var startIndex = -1
        for (i in 0 until menuCount) {
            if (subMenu === (modeImpls[i] as l.f_2).b) {
                startIndex = i
                break
            }
        }

        // A menu that is not in the list schedules nothing, after all callbacks were already
        // cleared.
        if (startIndex == -1) {
            return
        }

        val nextIndex = startIndex + 1
        if (nextIndex < modeImpls.size) {
            nextModeImpl = modeImpls[nextIndex] as l.f_2
        }
        // Using `subMenu` as the token lets `o` cancel only this menu's pending runnable.
        popup.l_3.postAtTime(l.e_2(this@FeatureDelegate, nextModeImpl, o, subMenu), subMenu, SystemClock.uptimeMillis() + 200)
    }

    override fun o(subMenu: MenuBuilder, item: MenuItem) {
        (delegate as l.g_2).l_3.removeCallbacksAndMessages(subMenu)
    }

    override fun e(subMenu: MenuBuilder, item: MenuItem): Boolean {
        when (type) {
            22 -> {
                // Reselecting the current item while `l` is set returns true with no navigation;
                // otherwise a null `k` returns false and navigation uses the NavController in the
                // listener's `h` field.
                val holder: NavigationBarView = delegate as BottomNavigationView
                if (holder.l != null && item.itemId == holder.selectedItemId) {
                    // Reselecting the current item needs no navigation
                } else {
                    val selectedListener = holder.k ?: return false
                    val navController = (selectedListener as h3.b_2).h as NavController
                    if (NavigationUI.onNavDestinationSelected(item, navController)) {
                        return false
                    }
                }
                return true
            }
            else -> {
                // Providers in `toolbar.M` are asked in order and the first one that handles the
                // item ends the search; only then is the `O` callback asked, with feature id 0.
                val mm = (delegate as ActionMenuView).G ?: return false
                val toolbar: Toolbar = (mm as v2_2).g
                // Menu providers get the first chance to handle the item
                for (provider in toolbar.M.i_2 as CopyOnWriteArrayList<*>) {
                    if ((provider as b1_2).a.p(item)) {
                        return true
                    }
                }
                val callback = toolbar.O ?: return false
                return (callback as n0_2).g.i.onMenuItemSelected(0, item)
            }
        }
    }

    /**
     * Type 22 forwards nothing; other types pass the menu to the delegate's `B` if it is set.
     */
    override fun p(subMenu: MenuBuilder) {
        when (type) {
            22 -> {}
            else -> (delegate as ActionMenuView).B?.p(subMenu)
        }
    }

    /**
     * Work runs only when the insets differ from the stored `t`, so repeated equal insets cause no
     * relayout. The view skips drawing only when `d()` is not positive and there is no background.
     * The same insets object is always returned.
     */
    override fun h(v: View, insets: t1_2): t1_2 {
        val sci = insets.a
        val coordinatorLayout = delegate as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.t, insets)) {
            coordinatorLayout.t = insets
            val hasSystemBarInsets = insets.d() > 0
            coordinatorLayout.u = hasSystemBarInsets
            coordinatorLayout.setWillNotDraw(!hasSystemBarInsets && coordinatorLayout.background == null)
            // Walks the children that fit system windows until a behavior reports the insets as consumed
            if (!sci.m()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val child = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as b0.e_2).a != null && sci.m()) {
                        break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun s(currentPagePosition: Int, positionOffset: Float) {
        // No-op
    }

    override fun q(position: Int) {}

    override fun f(newPager: Int) {
        // No-op
    }

	override fun r(): Boolean {
		return true
	}

    /**
     * A set `d` field cancels without interrupting. Otherwise `d()` picks `c()`, or `i4.p.k` when
     * that is null; if `d()` is false, `b()` must be non-null or IllegalStateException is thrown.
     * `e0` runs only when `J`, given null as the expected value, returns true.
     */
    override fun k(requirements: n4.h) {
        val future = delegate as i4.b_2
        if (requirements.d) {
            future.cancel(false)
            return
        }
        val result = if (requirements.d()) {
            requirements.c() ?: i4.p.k
        } else {
            val b = requirements.b()
            if (b == null) {
                throw IllegalStateException()
            }
            i4.g_2(b)
        }
        if (i4.p.n.J(future, null, result)) {
            i4.b_2.e0(future)
        }
    }

    /**
     * Resumes the continuation with the exception wrapped by `s1.u_2.h`.
     */
    override fun t(future: Exception) {
        (delegate as Continuation<Any?>).resumeWith(s1.u_2.h(future))
    }

    /**
     * Slot 0 is skipped. The code in `j[i]` picks the call and the array: 1 uses `k`, 2 uses `l`,
     * 3 uses `m`, 4 uses `n`, and 5 calls `b(i)` with no value. Any other code binds nothing. For
     * example, `j=[0,1,5]` calls `d(1,k[1])` and then `b(2)`. Codes 3 and 4 need non-null entries
     * or `!!` throws.
     */
    override fun d(version: a2.d_2) {
        val c = delegate as c2.e_2
        val limit = c.j.size
        var i = 1
        while (i < limit) {
            when (c.j[i]) {
                1 -> version.d(i, c.k[i])
                2 -> version.q(i, c.l[i])
                3 -> version.B(c.m[i]!!, i)
                4 -> version.E(c.n[i]!!, i)
                5 -> version.b(i)
            }
            i++
        }
    }

    /**
     * Matches each entry's `a` against the Kotlin class and uses the first match, so later
     * duplicates are ignored. No match or a null result throws IllegalArgumentException naming the
     * class.
     */
    override fun n(key: Class<*>, factory: MutableCreationExtras): ViewModel {
        val normalizedKey = Reflection.getOrCreateKotlinClass(key)
        val props = delegate as Array<f1.f_2>
        val propertyInitializer = props
            .copyOf(props.size)
            .firstOrNull { it?.a == normalizedKey }
        return (propertyInitializer?.b?.c(factory) as ViewModel?)
            ?: throw IllegalArgumentException("No initializer set for given class ${normalizedKey.qualifiedName}")
    }

    /**
     * A null database name means the helper is in-memory and accepts only ":memory:"; a named
     * helper accepts the exact path or one whose `r_2.V` value is equal. Each call wraps
     * `openHelper.D()` in a new SupportSQLiteConnection.
     */
    override fun open(path: String): SQLiteConnection {
        val openHelper = delegate as SupportSQLiteOpenHelper
        val name = openHelper.databaseName
        if (name == null) {
            require(path == ":memory:") {
                "This driver is configured to open an in-memory database but a " +
                    "file-based named '$path' was requested."
            }
        } else {
            require(name == path || r_2.V(name) == r_2.V(path)) {
                "This driver is configured to open a database named '${openHelper.databaseName}' but " +
                    "'$path' was requested."
            }
        }
        return SupportSQLiteConnection(openHelper.D())
    }

	override fun g(): String? {
        val data = delegate as c2.e_2
		return data.h
	}

    /**
     * Reads keys `pref_reminder_days_0` up to `size-1`, each defaulting to false; for example,
     * size 7 reads suffixes 0 through 6. Size 0 returns an empty array.
     */
    fun u(size: Int): BooleanArray {
        val values = BooleanArray(size)
        for (i in 0 until size) {
            values[i] = (delegate as SharedPreferences).getBoolean("pref_reminder_days_$i", false)
        }
        return values
    }

    /**
     * `apply` updates the in-memory preferences at once and writes to disk asynchronously.
     */
    fun y(key: String, intValue: Int) {
        (delegate as SharedPreferences).edit()
            .putInt(key, intValue)
            .apply()
    }

    fun x(key: String, booleanValue: Boolean) {
        (delegate as SharedPreferences).edit()
            .putBoolean(key, booleanValue)
            .apply()
    }

    private fun v(menu: MenuBuilder) {
    }

    fun w(notification: Any?): p7.b_2 {
        return p7.i(e9.a_2(notification, 0, this))
    }
}
