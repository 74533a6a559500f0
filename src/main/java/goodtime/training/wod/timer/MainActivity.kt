package goodtime.training.wod.timer

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.binding.MenuClickListener
import app.ui.BackgroundTask
import app.ui.binding.MainDrawerBinding
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.ui.main.custom.CustomWorkoutFragment
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import kotlin.reflect.KProperty

/** The main screen: toolbar, drawer, bottom navigation and the navigation host. */
class MainActivity : AppCompatActivity(), DIAware {
    override val di: DI by closestDI()
    private val billingViewModel: BillingViewModel by instance()
    lateinit var binding: MainDrawerBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val content = binding.contentMain
        setSupportActionBar(content.toolbar)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        appBarConfiguration = AppBarConfiguration(setOf(R.id.custom, R.id.statistics), binding.drawerLayout)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(content.bottomNavigationView, navController)

        binding.rowStatistics.root.setOnClickListener { openFromDrawer(R.id.statistics) }
        binding.rowSettings.root.setOnClickListener { openFromDrawer(R.id.settings) }
        binding.rowDrawer.root.setOnClickListener {
            binding.drawerLayout.closeDrawers()
            lifecycleScope.launch { BackgroundTask(billingViewModel, 2).invoke(this) }
        }
        billingViewModel.billingConnectionState.observe(this) { connected ->
            if (!connected && binding.drawerLayout.isAttachedToWindow) {
                Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show()
            }
        }
        content.startButton.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
                as? CustomWorkoutFragment)?.startWorkout()
        }
        content.newSession.chip.setOnClickListener(MenuClickListener(0))
        content.favorites.chip.setOnClickListener(MenuClickListener(1))
        content.filter.chip.setOnClickListener(MenuClickListener(2))
        binding.executePendingBindings()
    }

    private fun openFromDrawer(destination: Int) {
        binding.drawerLayout.closeDrawers()
        navController.navigate(destination)
    }

    override fun onSupportNavigateUp() =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    companion object {
        /** The delegated properties of the activity, read by MenuClickListener. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(MainActivity::di)
    }
}
