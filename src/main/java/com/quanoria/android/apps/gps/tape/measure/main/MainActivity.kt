/*
 * Hosts the app's single screen and ties GPS fixes, measurement state, the ad viewer, the wearable
 * link and all navigation together. Location updates arrive through the LocationCallbacks methods
 * and are copied into cacheModel, which the main fragment reads through fragmentHolder whenever it
 * is told to refresh. Every click, drawer, bottom-tab and toolbar event passes a guide check and
 * then goes through handleClick, and most actions are wrapped in an interstitial check first.
 * Start, stop and reset of a measurement go through the same few methods whether they come from
 * the floating button or the watch. Activity and whole-process lifecycle events start and stop the
 * location source, the ad viewer and the preference listener.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.quanoria.android.apps.ads.main.AdvertViewer
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.application.mShow
import com.quanoria.android.apps.gps.tape.measure.database.LocationDataDatabase
import com.quanoria.android.apps.gps.tape.measure.interfaces.LocationCallbacks
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.quanoria.android.apps.gps.tape.measure.utils.GeoModel
import com.quanoria.android.apps.gps.tape.measure.utils.GuideController
import com.quanoria.android.apps.gps.tape.measure.utils.LanguageTools
import com.quanoria.android.apps.gps.tape.measure.utils.LocationCoordinator
import com.quanoria.android.apps.gps.tape.measure.utils.MeasureHelper
import com.quanoria.android.apps.gps.tape.measure.utils.OneToast
import com.quanoria.android.apps.gps.tape.measure.utils.PermissionUtils
import com.quanoria.android.apps.gps.tape.measure.utils.Timer
import com.quanoria.android.apps.gps.tape.measure.view.FragmentHolder
import com.quanoria.android.apps.gps.tape.measure.wear.CloseListenerService
import com.quanoria.android.apps.gps.tape.measure.wear.WearCallbacks
import com.quanoria.android.apps.gps.tape.measure.wear.WearPresenter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

/**
 * Serves as the callback target for location, wearable, navigation, click, preference and
 * process-lifecycle events, so every input reaches the same shared state.
 */
class MainActivity : AppCompatActivity(),
                     LocationCallbacks,
                     View.OnClickListener,
                     WearCallbacks,
                     NavigationView.OnNavigationItemSelectedListener,
                     BottomNavigationView.OnNavigationItemSelectedListener,
                     SharedPreferences.OnSharedPreferenceChangeListener,
                     LifecycleObserver,
                     OwnerActivity {

    private var database: LocationDataDatabase? = null
    private val cacheModel = CacheModel()
    /**
     * Request code used both when launching the location-settings resolution and when matching its
     * result in onActivityResult; the two must stay equal.
     */
    private val gpsConnectionKey = 367
    private val fragmentHolder = FragmentHolder()
    private val geoModel = GeoModel()
    private var locationCoordinator: LocationCoordinator? = null
    private var measureHelper = MeasureHelper(geoModel)
    private val wearPresenter = WearPresenter(this)
    /**
     * The lambda stops location updates when the timer fires. The counter starts in onStop and is
     * cancelled in onResume and onDestroy, so updates end only if the screen stays stopped long
     * enough.
     */
    private val timerCoordinator = Timer { locationCoordinator?.stop() }
    private val mainViewRouter = MainViewRouter(this, fragmentHolder)
    private val guideController = GuideController(this, this, fragmentHolder)
    internal val mainFragmentCoordinator = MainFragmentCoordinator(this, fragmentHolder)
    private val bottomNavigationAdvertKey = "bottomNavigationAdvertKey"
    private lateinit var mAdvertViewer: AdvertViewer
    /**
     * Set when the whole process goes to the background. Nothing in this class sets it back to
     * false, so after the first backgrounding every later return to the foreground runs the
     * interstitial check.
     */
    private var wasInBackground = false

    override fun getAdvertViewer() = mAdvertViewer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        database = LocationDataDatabase.getDatabase(this)
        mAdvertViewer = AdvertViewer.getAdvertViewer(this).apply {
            initBanner(findViewById(R.id.adContainer))
            initInterstitialAd()
            initRewardedAd()
        }
        // The listener is set before the tab is selected, so selecting tab_main on the next line
        // goes through onNavigationItemSelected and handleClick. That path uses mAdvertViewer,
        // which is why the ad viewer must be assigned above.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(this)
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_main
        // A null tint list makes the bar draw the icons in their own colors instead of tinting
        // them.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).itemIconTintList = null
        findViewById<NavigationView>(R.id.navigation).setNavigationItemSelectedListener(this)
        mainViewRouter.setSosSize()
        mainViewRouter.initRecommendationViewer()
        recreateLocationCoordinator()
        wearPresenter.start()
        showGpsDialog(this)
        // startService can throw, for example when the system refuses to start a background
        // service. The error is only printed so that the rest of onCreate still runs.
        try {
            startService(Intent(this, CloseListenerService::class.java))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        guideController.checkFirstTime()
        checkSms()
        // Observes the process lifecycle rather than this activity's, so onAppBackgrounded and
        // onAppForegrounded fire only when the whole app leaves or returns to the foreground. The
        // observer is removed in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Hides both SMS entry points, the SOS tab and the drawer item, when the device cannot send
     * SMS; otherwise the menus stay as inflated.
     */
    private fun checkSms() {
        if (!ApplicationContext.canSendSMS()) {
            findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.findItem(R.id.tab_sos)?.isVisible = false
            findViewById<NavigationView>(R.id.navigation).menu.findItem(R.id.draw_sms)?.isVisible = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        wasInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        if (wasInBackground) {
            mAdvertViewer.checkInterstitial("freezeChecker", 2) { }
        }
    }

    /**
     * The id is nullable because onClick may pass a null view's id; null and unknown ids match no
     * branch and do nothing.
     */
    private fun handleClick(id: Int?) {
        when (id) {
            R.id.draw_sms -> {
                mainViewRouter.sendSmsData(measureHelper.lastLocation)
            }
            R.id.draw_share_app -> {
                mAdvertViewer.checkInterstitial { mainViewRouter.shareApp() }
            }
            R.id.draw_more_app -> {
                mAdvertViewer.checkInterstitial { mainViewRouter.moreApps() }
            }
            R.id.draw_rate_us -> {
                mAdvertViewer.checkInterstitial { mainViewRouter.rateUs() }
            }
            R.id.draw_help -> {
                tutorialClick()
            }
            R.id.draw_settings -> {
                findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_settings
            }
            R.id.draw_saved_pos -> {
                findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_saved_locations
            }
            R.id.draw_share -> {
                mAdvertViewer.checkInterstitial { mainViewRouter.shareData(cacheModel) }
            }
            // All three tabs share bottomNavigationAdvertKey, so the interstitial check counts tab
            // switches together rather than per tab.
            R.id.tab_main -> {
                mAdvertViewer.checkInterstitial(bottomNavigationAdvertKey, 8) { mainFragmentCoordinator.openMain(cacheModel) }
            }
            R.id.tab_settings -> {
                mAdvertViewer.checkInterstitial(bottomNavigationAdvertKey, 8) { mainFragmentCoordinator.openSettings() }
            }
            R.id.tab_saved_locations -> {
                // The saved-locations tab passes two interstitial checks in sequence, and the
                // fragment opens only inside the inner callback.
                mAdvertViewer.checkInterstitial(bottomNavigationAdvertKey, 8) {
                    mAdvertViewer.checkInterstitial("rewarded", 1, 18000000L) { mainFragmentCoordinator.openRecycle() }
                }
            }
            R.id.action_delete -> {
                mAdvertViewer.checkInterstitial { fragmentHolder.recycleFragment?.showDeleteDialog()}
            }
            R.id.tab_sos -> {
                // Marks the tab as wrong before the SMS is sent, so that goBackIfInWrongTab in
                // onResume can move back once the user returns from sending.
                mainFragmentCoordinator.setInWrongTab(true)
                mainViewRouter.sendSmsData(measureHelper.lastLocation)
            }
            R.id.fabMain -> {
                mAdvertViewer.checkInterstitial { handleFabClick() }
            }
            R.id.action_add_location -> {
                mAdvertViewer.checkInterstitial { resetWorkingMeasure() }
            }
            R.id.vpMap -> {
                mAdvertViewer.checkInterstitial { mainViewRouter.openMaps(measureHelper.databaseList) }
            }
            // The drawer opens right away; it is not placed inside the interstitial callback,
            // which here has an empty body.
            android.R.id.home -> {
                mAdvertViewer.checkInterstitial { }
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
            }
        }
    }

    private fun handleFabClick() {
        if (!measureHelper.running) {
            startMeasure()
        } else {
            stopMeasure()
        }
    }

    /**
     * The button icon is changed before the watch is told to stop, and updateSavedLocation then
     * pushes the stored point to both the main fragment and the watch.
     */
    private fun stopMeasure() {
        measureHelper.stopRunning()
        cacheModel.fabResId = R.drawable.ico_start
        fragmentHolder.mainFragment?.updateFabIco(cacheModel)
        wearPresenter.stopRunningTrip()
        updateSavedLocation()
    }

    /**
     * Measuring needs a current fix; until the first onLocationChanged sets lastLocation, a start
     * only shows a toast and changes no state.
     */
    private fun startMeasure() {
        if (measureHelper.lastLocation != null) {
            measureHelper.startRunning()
            cacheModel.fabResId = R.drawable.ico_stop1
            fragmentHolder.mainFragment?.updateFabIco(cacheModel)
            wearPresenter.resumeRunningTrip()
            updateSavedLocation()
        } else {
            OneToast.show(R.string.noCurrentLocation, Toast.LENGTH_LONG)
        }
    }

    /**
     * Clears displacement and the saved point in cacheModel and refreshes the fragment before
     * asking measureHelper to reset with the database. A null name means the user left the name
     * field empty.
     */
    private fun resetValues(name: String?) {
        measureHelper.stopRunning()
        cacheModel.displacement = 0.0
        cacheModel.fabResId = R.drawable.ico_start
        cacheModel.latSaved = null
        cacheModel.lngSaved = null
        fragmentHolder.mainFragment?.updateDisplacement(cacheModel)
        fragmentHolder.mainFragment?.updateFabIco(cacheModel)
        measureHelper.resetPosition(database, name)
        OneToast.show(R.string.reset)
    }

    /**
     * startRunningNewTrip runs as soon as the dialog is shown, whether the user later confirms,
     * cancels, or showDialog returns early because nothing was recorded.
     */
    private fun resetWorkingMeasure() {
        showDialog(this)
        wearPresenter.startRunningNewTrip()
    }

    /**
     * Both saved coordinates become null when measureHelper has no saved location, which clears
     * them on screen.
     */
    private fun updateSavedLocation() {
        val savedLocation = measureHelper.savedLocation
        cacheModel.latSaved = savedLocation?.latitude
        cacheModel.lngSaved = savedLocation?.longitude
        fragmentHolder.mainFragment?.updateSavedCoordinates(cacheModel)
        wearPresenter.updateWearApp(measureHelper)
    }

    private fun tutorialClick() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_main
        // Switching the tab first and waiting 500 ms gives the main fragment time to appear before
        // the tour targets its views.
        Handler().postDelayed({ guideController.startTour() }, 500)
    }

    /**
     * A language change recreates the activity so attachBaseContext applies the new locale. An
     * interval change rebuilds the location source with the new settings. The listener is only
     * registered between onResume and onPause.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "languages") {
            recreate()
        }
        if (key == "distanceInterval" || key == "timeInterval") {
            recreateLocationCoordinator()
        }
    }

    private fun recreateLocationCoordinator() {
        // The old coordinator is stopped before it is replaced, so two sources never deliver fixes
        // at the same time.
        locationCoordinator?.stop()
        locationCoordinator = LocationCoordinator(this, this).also {
            it.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Starts location updates again once the settings dialog returns, whatever the result
        // code.
        if (requestCode == gpsConnectionKey) {
            locationCoordinator?.start()
        }
    }

    /**
     * Asks Play services whether the device's location settings satisfy a default request.
     * setAlwaysShow asks for the dialog to be shown without a "never" option.
     */
    private fun showGpsDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        LocationServices.getSettingsClient(activity).checkLocationSettings(
                LocationSettingsRequest.Builder()
                        .addLocationRequest(LocationRequest.create())
                        .setAlwaysShow(true)
                        .build()
        ).addOnCompleteListener(activity,
                OnCompleteListener { task ->
                    try {
                        // Returns normally when the settings already fit, and throws ApiException
                        // otherwise.
                        task.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        when (exception.statusCode) {
                            // Only a resolvable failure shows the system dialog; any other status
                            // code is ignored and no dialog is shown.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    (exception as ResolvableApiException).startResolutionForResult(activity, gpsConnectionKey)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                        }
                    }
                })
    }

    override fun attachBaseContext(base: Context) {
        // Only an explicit false for "first4" selects setLocale. Missing preferences or a missing
        // key compare as not false and take setFirstLang.
        if (ApplicationContext.sharedPreferences?.getBoolean("first4", true) == false) {
            super.attachBaseContext(LanguageTools.setLocale(base))
        } else {
            super.attachBaseContext(LanguageTools.setFirstLang(base))
        }
    }

    override fun onStart() {
        super.onStart()
        // Permissions are requested on every start with code 100, which onRequestPermissionsResult
        // matches to start updates once permission is granted.
        PermissionUtils.askForLocationPermissions(this, 100)
    }

    override fun onResume() {
        super.onResume()
        mAdvertViewer.onResume()
        // Cancels the pending stop from onStop, then resumes the location source that may have
        // been stopped while the screen was hidden.
        timerCoordinator.stopCounter()
        locationCoordinator?.resume()
        mainFragmentCoordinator.goBackIfInWrongTab()
        ApplicationContext.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        mAdvertViewer.onPause()
        ApplicationContext.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Setting a toolbar always applies the app title, white text and the menu icon as the home
        // button that handleClick uses to open the drawer.
        toolbar?.title = resources.getString(R.string.appNameTapeMeasure)
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_menu_white_24)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (PermissionUtils.checkLocationPermission(this)) {
                    locationCoordinator?.start()
                }
            }
        }
    }

    /**
     * The first back press closes an open drawer. Otherwise the activity finishes and the
     * recommendations view is shown over the root layout.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            finish()
            val rootView = findViewById<DrawerLayout>(R.id.drawer_layout)
            mainViewRouter.openRecommendations(rootView)
        }
    }

    override fun onLocationChanged(location: Location) {
        // Requests a new address lookup every eleventh fix: after a lookup the counter is 0 and
        // becomes 1, counts up through later fixes, and reaches 11 on the eleventh, which triggers
        // the next lookup.
        with(geoModel) {
            if (counter > 10) {
                locationCoordinator?.updateAddress(location)
                counter = 0
            }
            counter++
        }
        wearPresenter.updateWearApp(measureHelper)
        measureHelper.lastLocation = location
        // Fixes without accuracy keep the previous accuracy value on screen.
        if (location.hasAccuracy()) {
            cacheModel.accuracy = location.accuracy.toDouble()
        }
        onCoordinatesChanged(location.latitude, location.longitude)
        // Inaccurate fixes still move the displayed coordinates but never reach calculate. With a
        // limit of 20, a fix with 35 m accuracy leaves the displacement unchanged, while one with
        // 8 m updates it.
        if (location.hasAccuracy() && location.accuracy < SettingsTools.accuracyLimit) {
            onChangedDisplacement(measureHelper.calculate(location))
        }
    }

    private fun onCoordinatesChanged(latitude: Double, longitude: Double) {
        cacheModel.latCurrent = latitude
        cacheModel.lngCurrent = longitude
        fragmentHolder.mainFragment?.updateCurrentCoordinates(cacheModel)
        wearPresenter.updateWearApp(measureHelper)
    }

    /**
     * Copies address parts into geoModel; each may be null when the geocoder result lacks that
     * part.
     */
    override fun onAddressChange(address: Address) {
        with(geoModel) {
            city = address.locality
            country = address.countryName
            postcode = address.postalCode
            street = address.thoroughfare
            streetNumber = address.subThoroughfare
            state = address.adminArea
        }
    }

    private fun onChangedDisplacement(displacement: Double) {
        cacheModel.displacement = displacement
        fragmentHolder.mainFragment?.updateDisplacement(cacheModel)
    }

    /**
     * Measurement is stopped and its position reset with no name before super.onDestroy, and the
     * process observer is removed so the destroyed activity gets no further lifecycle calls.
     */
    override fun onDestroy() {
        mAdvertViewer.onDestroy()
        measureHelper.stopRunning()
        measureHelper.resetPosition(database, null)
        wearPresenter.destroy()
        timerCoordinator.stopCounter()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onStop() {
        super.onStop()
        // Starts the countdown that ends location updates if the screen stays hidden.
        timerCoordinator.startCounter()
    }

    private fun showDialog(activity: Activity) {
        // The measurement is always stopped, even when the early return below skips the dialog
        // because no points were recorded.
        stopMeasure()
        if (measureHelper.databaseList.isEmpty()) {
            return
        }
        val editText = EditText(activity).apply {
            isSingleLine = true
        }
        val container = FrameLayout(activity)
        // MATCH_PARENT width and WRAP_CONTENT height; the FrameLayout wrapper is what lets these
        // side margins apply inside the dialog.
        val params = FrameLayout.LayoutParams(-1, -2)
        params.leftMargin = activity.resources.getDimensionPixelSize(R.dimen.dialog_margin)
        params.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.dialog_margin)
        editText.layoutParams = params
        container.addView(editText)
        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.enterName)
                .setView(container)
                .setPositiveButton(R.string.ok) { _, _ ->
                    if (editText.text.toString().isNotEmpty()) {
                        resetValues(editText.text.toString())
                    } else {
                        resetValues(null)
                    }
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
        alertDialog.mShow(activity)
    }

    override fun wearPlayClick() {
        startMeasure()
    }

    /**
     * Watch buttons reuse the same paths as the floating button and the reset action, so phone and
     * watch state change in one place.
     */
    override fun wearPauseClick() {
        stopMeasure()
    }

    override fun wearResetClick() {
        showDialog(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // While the guide is active, the selection is refused and nothing is handled.
        if (guideController.checkGuide()) {
            return false
        }
        handleClick(item.itemId)
        // Posted so the uncheck runs after the view has applied the selection that returning true
        // asks for.
        Handler().post { item.isChecked = false }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (guideController.checkGuide()) {
            return false
        }
        // Returns true for every item not blocked by the guide, including ids handleClick ignores.
        handleClick(item.itemId)
        return true
    }

    override fun onClick(v: View?) {
        if (guideController.checkGuide()) {
            return
        }
        handleClick(v?.id)
    }
}
