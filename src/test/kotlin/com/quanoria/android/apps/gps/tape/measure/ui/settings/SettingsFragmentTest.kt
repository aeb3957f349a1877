/*
 * Exercises the Settings tab of the started app. Before each test MainActivity is set up and the
 * tab is opened by clicking its navigation item. Each test then changes preferences as the UI
 * would, or clicks entries, and reads back both the value kept in fragment.localStorage and the
 * summary or visibility on screen. pref finds entries by the string resource that holds their key,
 * and choose applies a list value only if the change listener accepts it. click returns the next
 * activity the click started, and close shuts the app after each test.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.settings

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import app.location2.LocationReader.LocationProvider
import app.measure2.UnitFormatter
import app.wear.displayPairedDevices
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import com.quanoria.android.apps.gps.tape.measure.ui.closeApp
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class SettingsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: SettingsFragment

    @Before
    fun start() {
        // setup() takes the activity through create, start and resume; openSettings then lets
        // start-up work run and opens the tab.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        openSettings()
    }

    @After
    fun close() = controller.closeApp()

    /** The settings tab, as the user opens it. */
    private fun openSettings() {
        idle()
        activity.findViewById<View>(R.id.navigation_settings).performClick()
        idle()
        // The settings fragment is the primary navigation fragment of the nav host in
        // fragmentContainer; the cast fails if another destination is showing.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    /**
     * Runs every main-looper task already due, without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Keys are string resources; a missing entry fails here rather than as a null later.
     */
    private fun pref(key: Int): Preference = requireNotNull(fragment.findPreference(app.getString(key)))

    private fun choose(key: Int, value: String) {
        val list = pref(key) as ListPreference
        // Mirrors a user's pick. The listener may refuse or rewrite the choice, and the value is
        // set only if it returns true.
        if (list.callChangeListener(value)) list.value = value
        idle()
    }

    private fun click(key: Int): Intent? {
        pref(key).performClick()
        idle()
        // Null when the click started no activity.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun versionShowsTheAppVersion() {
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance)
        // The summary is versionName followed by versionCode in brackets, both taken from the
        // shared lifecycle manager.
        assertEquals("${lifecycle.versionName} (${lifecycle.versionCode})", pref(R.string.settingsVersion).summary)
    }

    @Test
    fun gpsChosenAsProviderIsWhatTheReaderGets() {
        // "1" is the provider list value the assertion ties to GPS.
        choose(R.string.settingsLocationProvider, "1")
        assertTrue(fragment.localStorage.readingFormat.provider is LocationProvider.Gps)
        // The external device entry shows only for a paying user with that provider.
        assertEquals(false, pref(R.string.settingsExternalDevice).isVisible)
    }

    @Test
    fun externalDeviceForAnUnpaidUserResetsTheProviderAndOpensThePaywall() {
        // "2" picks the external device. For an unpaid user the list is set back to "0" and the
        // billing graph opens.
        choose(R.string.settingsLocationProvider, "2")
        assertEquals("0", (pref(R.string.settingsLocationProvider) as ListPreference).value)
        assertTrue(fragment.localStorage.displaySettings is LocationProvider.Fused)
        assertEquals(R.id.billing_lib_nav_graph, activity.navController.currentDestination?.parent?.id)
    }

    @Test
    fun imperialUnitsChangeTheFormattedTotalAndTheUnitList() {
        // The first start chose imperial units for this device's country (US); the user picks metric first.
        choose(R.string.settingsUnitMode, "0")
        // One formatter is kept across the switch, so it must read the unit setting on every call.
        // 1609.344 m is exactly one mile, giving 1.61 km in metric and 1.00 mi in imperial.
        val formatter = UnitFormatter(app, fragment.localStorage)
        val metric = formatter.formatDistance(1609.344)
        choose(R.string.settingsUnitMode, "1")
        assertEquals("1.61 km", metric)
        assertEquals("1.00 mi", formatter.formatDistance(1609.344))
        // With imperial units only the imperial distance unit list is visible.
        assertEquals(false, pref(R.string.settingsMetricDistanceUnitMode).isVisible)
        assertEquals(true, pref(R.string.settingsImperialDistanceUnitMode).isVisible)
    }

    @Test
    fun rescueNumberEnteredInItsDialogIsStoredAndShown() {
        // Before a number is entered the summary reads notSet.
        assertEquals(app.getString(R.string.notSet), pref(R.string.settingsRescuePhoneNumber).summary)
        click(R.string.settingsRescuePhoneNumber)
        // The dialog is added to the fragment's parent FragmentManager under this tag.
        val dialog = fragment.parentFragmentManager.findFragmentByTag("RescuePhoneNumberDialog") as DialogFragment
        val alert = dialog.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.editText)!!.setText("112")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The entered number is kept in localStorage.deviceName and becomes the entry's summary.
        assertEquals("112", fragment.localStorage.deviceName)
        assertEquals("112", pref(R.string.settingsRescuePhoneNumber).summary)
    }

    @Test
    fun pairedDevicePickedInTheChooserIsStoredAndShown() {
        // The permission, the bonded device and its name are all set up before any device list is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")).setName("GPS Receiver")
        // Leaving for the Saved tab and reopening Settings looks the settings fragment up again,
        // after this setup.
        activity.findViewById<View>(R.id.navigation_saved).performClick()
        openSettings()
        // What the external device entry does for a paying user.
        fragment.lifecycleScope.launch { fragment.displayPairedDevices() }
        // displayPairedDevices runs in the fragment's lifecycleScope; idle() lets it show
        // BluetoothDevicesNamesDialog.
        idle()
        val dialog = fragment.parentFragmentManager.findFragmentByTag("BluetoothDevicesNamesDialog") as DialogFragment
        val list = (dialog.dialog as AlertDialog).listView
        // Clicks the first row, using the view its adapter builds for it; the one bonded device is
        // at position 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        // The picked name is kept in localStorage.lastMeasurement and shown as the external device
        // entry's summary.
        assertEquals("GPS Receiver", fragment.localStorage.lastMeasurement)
        assertEquals("GPS Receiver", pref(R.string.settingsExternalDevice).summary)
    }

    @Test
    fun shareAppAndRateUsStartTheirIntents() {
        // Both clicks start a wrapper intent whose EXTRA_INTENT holds the real one, and the share
        // text must name the app.
        val share = click(R.string.settingsShareApp)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.appNameTapeMeasure)))
        val rate = click(R.string.settingsRateUs)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The rate intent targets the store page for this app's own package name.
        assertEquals("market://details?id=${app.packageName}", rate.dataString)
    }
}
