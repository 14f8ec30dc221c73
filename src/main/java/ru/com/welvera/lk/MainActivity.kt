/*
 * Hosts the app's drawer navigation and, at start, either loads account data or sends the user to
 * the login screen. onCreate connects the toolbar and drawer to the navigation controller. getData
 * then reads the stored login and the decrypted password, and either hands them to the shared view
 * model or opens login with a no-account error. While the activity is started, a local broadcast
 * receiver reruns getData and refreshes messages, so registering it in onStart and unregistering
 * it in onStop must stay paired. A true notification extra in the launch intent opens the
 * notifications screen directly.
 */
package ru.com.welvera.lk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.databinding.ActivityMainBinding
import ru.com.welvera.lk.storage.PasswordCipher
import ru.com.welvera.lk.utils.Constants

class MainActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Registered only between onStart and onStop, so broadcasts sent while the activity is stopped
     * never reach it.
     */
    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getData()
            sharedViewModel.fetchMessages()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)


        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
                setOf(
                        R.id.nav_home,
                        R.id.nav_tariff_options,
                        R.id.nav_history,
                        R.id.nav_contacts,
                        R.id.nav_notifications,
                ), drawerLayout
        ) {
            // Returning false makes a failed navigateUp report false, so onSupportNavigateUp falls
            // through to the superclass.
            false // fallback up navigation is not handled
        }

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // Runs after the navigation controller is set up, because its failure path navigates to
        // the login fragment.
        getData()
        // popUpTo nav_home with inclusive true removes home from the back stack, so Back from
        // notifications does not return to home.
        if (intent.getBooleanExtra(Constants.KEY_NOTIFICATION, false))
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_notifications, null, NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Returns true once loading has started with stored credentials, and false after redirecting
     * to login. A missing login and an empty login both count as no account.
     */
    private fun getData(): Boolean {
        val navView: NavigationView = binding.navView
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(application)
        val login = sharedPrefs.getString(Constants.APP_PREFERENCES_LOGIN, "")
        // A missing password defaults to an empty string, and that string is still passed through
        // decrypt.
        val password = sharedPrefs.getString(Constants.APP_PREFERENCES_PASSWORD, "")?.let(PasswordCipher::decrypt)
        // Email may be null and is passed on unchanged.
        val email = sharedPrefs.getString(Constants.APP_PREFERENCES_EMAIL, null)
        return if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // The tariff options item is shown only when dopsEnableUrl is non-empty. Null options
            // or a null URL hide it.
            sharedViewModel.additionalTariffOptionsLiveData.observe(this) { additionalTariffOptions ->
                navView.menu.findItem(R.id.nav_tariff_options).isVisible = !additionalTariffOptions?.dopsEnableUrl.isNullOrEmpty()
            }
            // Credentials reach the view model before profiles are fetched.
            sharedViewModel.getData(login, password, email, application)
            sharedViewModel.fetchProfiles()
            navView.setCheckedItem(R.id.nav_home)
            true
        } else {
            showLoginFragment(Contract.ERR_NO_ACCOUNT)
            false
        }
    }

    /**
     * The error text travels under the "error" argument. Popping up to nav_home inclusive keeps
     * Back from returning to the home screen.
     */
    fun showLoginFragment(error: String) {
        val loginArgs = bundleOf("error" to error)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHost.navController
        navController.navigate(R.id.action_global_loginFragment, loginArgs, NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build())
    }

    /**
     * Handled items return true, and all other items go to the superclass. "New user" reuses the
     * login screen with ERR_NEW_ACCOUNT.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_new_user -> {
                showLoginFragment(Contract.ERR_NEW_ACCOUNT)
            }
            R.id.action_change_profile -> {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                val navController = navHost.navController
                navController.navigate(R.id.action_global_profilesFragment)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, IntentFilter(Constants.NOTIFY_ACTIVITY_ACTION))
    }

    override fun onStop() {
        // Unregisters before super.onStop, mirroring registration after super.onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver)
        super.onStop()
    }

}
