package com.quanoria.android.apps.gps.tape.measure.ui.settings

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.billing.BillingControllerImpl
import app.billing5.AdsConfigurator
import app.billing6.BillingServiceImpl
import app.files.FileManagerImpl
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.permissions.FragmentPermissionRequester
import app.permissions.PermissionRequester
import app.wear.displayPairedDevices
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.location2.LocationReader.LocationProvider
import app.measure2.UnitFormatter
import app.premium.GroupBundleFactory
import app.wear.SettingsInjector
import bluetooth.BluetoothDeviceList
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import app.firebase.FirebaseManager
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sharing.ShareIntentFactory

/** Application with the app-level entry point a Hilt fragment asks for. */
class SettingsTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/**
 * Stands where MainActivity will stand: its fragment component injects the settings screen, and its
 * NavHost holds the settings destination with its action into the billing graph.
 */
class SettingsHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private val injector = object : FragmentComponent, SettingsInjector {
        override fun inject(f: SettingsFragment) {
            val app = applicationContext
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            val settings = PreferenceSettings(app, prefs, PreferenceHelper(app))
            val lifecycle = requireNotNull(LifecycleManagerImpl.instance)
            f.sharedPreferences = prefs
            f.localStorage = settings
            f.lifecycleManager = lifecycle
            f.billingHelper = billing
            f.firebaseManager = FirebaseManager.DefaultHolder.manager
            f.advertViewer = requireNotNull(AdsManager.adConfig)
            f.intentGenerator = ShareIntentFactory(app, null, settings, FileManagerImpl(app, lifecycle), lifecycle)
            f.bluetoothHelper = FragmentPermissionRequester(f, PermissionRequester.PermissionData(
                null, "Bluetooth", listOf(Manifest.permission.BLUETOOTH_CONNECT)))
            f.adsConfig = BluetoothDeviceList(app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
        }
    }
    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: androidx.fragment.app.Fragment) = this
            override fun build(): FragmentComponent = injector
        }
    }
    lateinit var host: NavHostFragment

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        super.onCreate(savedInstanceState)
        host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val billingGraph = nav.navInflater.inflate(R.navigation.billing_lib_nav_graph)
        nav.graph = nav.createGraph(startDestination = R.id.navigation_settings) {
            fragment<SettingsFragment>(R.id.navigation_settings) {
                action(R.id.action_navigation_settings_to_billing_lib_nav_graph) { destinationId = R.id.billing_lib_nav_graph }
            }
        }.apply { addDestination(billingGraph) }
    }

    companion object {
        lateinit var billing: BillingServiceImpl
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsTestApp::class)
class SettingsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: SettingsHostActivity
    private lateinit var fragment: SettingsFragment

    @Before
    fun start() {
        LifecycleManagerImpl.instance = null
        LifecycleInitializer().create(app)
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        // As App starts them: billing (unpaid), then the ad layer.
        SettingsHostActivity.billing = BillingServiceImpl().apply { initialize() }
        AdsConfigurator(SettingsHostActivity.billing, LifecycleManager.Provider.get()).start()
        activity = Robolectric.buildActivity(SettingsHostActivity::class.java).setup().get()
        idle()
        fragment = activity.host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pref(key: Int): Preference = requireNotNull(fragment.findPreference(app.getString(key)))

    private fun choose(key: Int, value: String) {
        val list = pref(key) as ListPreference
        if (list.callChangeListener(value)) list.value = value
        idle()
    }

    private fun click(key: Int): Intent? {
        pref(key).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun versionShowsTheAppVersion() {
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance)
        assertEquals("${lifecycle.versionName} (${lifecycle.versionCode})", pref(R.string.settingsVersion).summary)
    }

    @Test
    fun gpsChosenAsProviderIsWhatTheReaderGets() {
        choose(R.string.settingsLocationProvider, "1")
        assertTrue(fragment.localStorage.readingFormat.provider is LocationProvider.Gps)
        // The external device entry shows only for a paying user with that provider.
        assertEquals(false, pref(R.string.settingsExternalDevice).isVisible)
    }

    @Test
    fun externalDeviceForAnUnpaidUserResetsTheProviderAndOpensThePaywall() {
        choose(R.string.settingsLocationProvider, "2")
        assertEquals("0", (pref(R.string.settingsLocationProvider) as ListPreference).value)
        assertTrue(fragment.localStorage.displaySettings is LocationProvider.Fused)
        assertEquals(R.id.billing_lib_nav_graph, activity.host.navController.currentDestination?.parent?.id)
    }

    @Test
    fun imperialUnitsChangeTheFormattedTotalAndTheUnitList() {
        // The first start chose imperial units for this device's country (US); the user picks metric first.
        choose(R.string.settingsUnitMode, "0")
        val formatter = UnitFormatter(app, fragment.localStorage)
        val metric = formatter.formatDistance(1609.344)
        choose(R.string.settingsUnitMode, "1")
        assertEquals("1.61 km", metric)
        assertEquals("1.00 mi", formatter.formatDistance(1609.344))
        assertEquals(false, pref(R.string.settingsMetricDistanceUnitMode).isVisible)
        assertEquals(true, pref(R.string.settingsImperialDistanceUnitMode).isVisible)
    }

    @Test
    fun rescueNumberEnteredInItsDialogIsStoredAndShown() {
        assertEquals(app.getString(R.string.notSet), pref(R.string.settingsRescuePhoneNumber).summary)
        click(R.string.settingsRescuePhoneNumber)
        val dialog = fragment.parentFragmentManager.findFragmentByTag("RescuePhoneNumberDialog") as DialogFragment
        val alert = dialog.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.editText)!!.setText("112")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("112", fragment.localStorage.deviceName)
        assertEquals("112", pref(R.string.settingsRescuePhoneNumber).summary)
    }

    @Test
    fun pairedDevicePickedInTheChooserIsStoredAndShown() {
        activity.host.navController.popBackStack()
        idle()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")).setName("GPS Receiver")
        activity.host.navController.navigate(R.id.navigation_settings)
        idle()
        fragment = activity.host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // What the external device entry does for a paying user.
        fragment.lifecycleScope.launch { fragment.displayPairedDevices() }
        idle()
        val dialog = fragment.parentFragmentManager.findFragmentByTag("BluetoothDevicesNamesDialog") as DialogFragment
        val list = (dialog.dialog as AlertDialog).listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals("GPS Receiver", fragment.localStorage.lastMeasurement)
        assertEquals("GPS Receiver", pref(R.string.settingsExternalDevice).summary)
    }

    @Test
    fun shareAppAndRateUsStartTheirIntents() {
        val share = click(R.string.settingsShareApp)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.appNameTapeMeasure)))
        val rate = click(R.string.settingsRateUs)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("market://details?id=${app.packageName}", rate.dataString)
    }
}
