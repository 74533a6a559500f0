// Stand-in: navigation-ui and viewbinding helpers under their obfuscated name: B selects a
// destination for a menu item, m finds a child view by id (the id first).
package e4

import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings

object a_2 {
    @JvmStatic
    fun B(item: MenuItem, navController: NavController) = NavigationUI.onNavDestinationSelected(item, navController)

    @JvmStatic
    fun m(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}

class Holder(@JvmField val value: Any?)
