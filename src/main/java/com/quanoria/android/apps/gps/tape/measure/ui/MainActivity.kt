/*
 * Hosts the app's navigation screen. On creation it installs the splash screen, inflates the
 * layout, shows a banner ad, connects the toolbar and bottom navigation to the navigation
 * controller, and applies the saved keep-screen-on setting. While the activity is resumed, shared
 * preference changes either push new reader parameters to the location reader or toggle the
 * keep-screen-on flag. The lateinit fields must be assigned before onCreate or onResume reads
 * them, or an UninitializedPropertyAccessException is thrown.
 */
package com.quanoria.android.apps.gps.tape.measure.ui

import app.ads.AdsManager
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.base.BaseActivity
import app.base.NavigationTitleListener
import app.base.Preloader
import com.quanoria.android.apps.gps.tape.measure.R
import app.databinding.MainActivityBinding
import app.location2.LocationReader
import app.permissions.PermissionRequester
import app.files.SettingsStore
import wear.WearInstallHelper
import wear.WearManager

class MainActivity : BaseActivity(), OnSharedPreferenceChangeListener, Preloader {

    lateinit var sharedPreferences: SharedPreferences

    lateinit var viewDB: MainActivityBinding
    lateinit var locationReader: LocationReader
    lateinit var locationPermissionHandler: PermissionRequester
    lateinit var localStorage: SettingsStore
    lateinit var wearManager: WearManager
    lateinit var wearInstallHelper: WearInstallHelper

    /**
     * Preloader hook that asks for the location permission.
     */
    override suspend fun load() {
        locationPermissionHandler.requestPermission()
    }

    override fun isReady(): Boolean {
        return !locationPermissionHandler.isGranted
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen API must be installed before super.onCreate and setContentView.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        viewDB = MainActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setSupportActionBar(viewDB.toolbar)

        // requireNotNull throws IllegalArgumentException if the ad configuration has not been set
        // before this activity is created.
        val banner2 = requireNotNull(AdsManager.adConfig)
        banner2.showBanner(viewDB.adContainer, false)

        // These three destinations are treated as top-level, so the action bar shows no Up arrow
        // on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(R.id.navigation_measurements, R.id.navigation_saved, R.id.navigation_settings)
        )
        // navController finds the fragment in the inflated layout, so this must come after
        // setContentView.
        navController.addOnDestinationChangedListener(NavigationTitleListener())
        setupActionBarWithNavController(navController, appBarConfiguration)
        viewDB.bottomNavigationView.setupWithNavController(navController)

        // Applies the stored value at startup, because the preference listener only reports
        // changes made later.
        if (localStorage.isKeepScreenOn) {
            window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
        wearInstallHelper.register()
    }

    override fun onPause() {
        super.onPause()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so preference callbacks arrive only while the
        // activity is in the foreground.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        locationReader.refresh()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // The keys are resolved from string resources on every change; a null key matches none of
        // them.
        val settingsKeys = listOf(
            R.string.settingsLocationProvider,
            R.string.settingsLocationAccuracy,
            R.string.settingsExternalDeviceName,
        ).map { getString(it) }
        // A change to any of the three location keys makes the reader reload its parameters from
        // localStorage.readingFormat.
        if (key in settingsKeys.toSet()) locationReader.setReaderParams(localStorage.readingFormat)

        if (key == getString(R.string.settingsKeepScreenOn)) {
            if (localStorage.isKeepScreenOn) {
                window.addFlags(FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    // Up navigation is handled as a back press
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Looks the host fragment up on every access; the cast throws if fragmentContainer is missing
     * or is not a NavHostFragment.
     */
    val navController: NavController
        get() {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
            return navHostFragment.navController
        }

    companion object {
        const val defaultValue = 0
    }
}
