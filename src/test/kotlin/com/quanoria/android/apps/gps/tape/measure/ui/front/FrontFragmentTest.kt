package com.quanoria.android.apps.gps.tape.measure.ui.front

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import advert.AdvertViewerImpl
import app.account.TestServer
import app.billing.BillingControllerImpl
import app.billing5.AdsConfigurator
import app.billing6.BillingServiceImpl
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.dialog.DialogNavigatorImpl
import app.dialog2.EditTextDialog
import app.dialog2.SimpleDialog
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import app.permissions.FragmentPermissionRequester
import app.permissions.PermissionRequester
import app.premium.GroupBundleFactory
import app.segment.ui.SegmentAdapter
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import sharing.ShareConfig
import cloud.dalvetec.CloudSyncImpl
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import database.DatabaseManagerImpl
import front.FrontFragmentInjector
import measurement.MeasurementStoreImpl
import measurement.SegmentSelector
import model.EndLocationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import dagger.hilt.android.flags.FragmentGetContextFix
import java.time.Duration
import javax.inject.Provider

/**
 * The Measure tab hosted as the app hosts it: a Hilt-style activity whose component builds the
 * fragment component (here written the way app/di's component must: it injects FrontFragment and
 * hands out FrontViewModelImpl through the fragment's view-model factory).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrontFragmentTest.HostApp::class)
class FrontFragmentTest {
    /** The application's component answers Hilt's getContext-fix flag (unset: the fix stays on). */
    class HostApp : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
            override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        }
    }

    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        lateinit var component: Any
        override fun generatedComponent(): Any = component
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val db = Room.inMemoryDatabaseBuilder(app, MeasurementDatabase::class.java).allowMainThreadQueries().build()
    private val local = DatabaseManagerImpl(db.measurementDao())
    private lateinit var reader: LocationReaderImpl
    private lateinit var fragment: FrontFragment
    private lateinit var billing: BillingServiceImpl

    /** The fragment component: injects the fragment and builds its view models. */
    inner class Component(private val settings: PreferenceSettings) : FragmentComponentBuilder, FragmentComponent,
        FrontFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, ViewModelComponentBuilder,
        ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        private val viewModel = Provider<ViewModel> {
            val dataManager = DataManagerImpl(local, CloudManagerImpl(CloudSyncImpl()), billing)
            FrontViewModelImpl(settings, MeasurementStoreImpl(), reader, dataManager,
                requireNotNull(LifecycleManagerImpl.instance), { }, MeasurementMapper(app, UnitFormatter(app, settings)))
        }

        override fun inject(fragment: FrontFragment) {
            fragment.segmentSelector = SegmentSelector(requireNotNull(LifecycleManagerImpl.instance))
            fragment.locationReader = reader
            fragment.segmentRecycleViewAdapter = SegmentAdapter(fragment, settings)
            fragment.advertViewer = AdvertViewerImpl()
            fragment.localStorage = settings
            fragment.permissionRequester = FragmentPermissionRequester(fragment, PermissionRequester.PermissionData(
                "Location is needed", "Allow location to measure", listOf(Manifest.permission.ACCESS_FINE_LOCATION)))
            fragment.dialogManager = DialogNavigatorImpl(fragment, app, ShareConfig(app, settings, UnitFormatter(app, settings)))
        }

        override fun fragment(fragment: androidx.fragment.app.Fragment) = this
        override fun build() = this
        override fun getHiltInternalFactoryFactory() =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapOf(FrontViewModelImpl::class.java to true), this)
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(FrontViewModelImpl::class.java to viewModel)
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    @Before
    fun setUp() {
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putStringSet(app.getString(R.string.settingsImperialDistanceUnitMode), setOf("2"))
            .commit()
        val settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))
        reader = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1000L),
            LocationReader.Options()
        )
        LocationReaderImpl.instance = reader
        reader.refresh()
        TestServer.setUp()
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        StandInBilling.clearPurchases()
        billing = BillingServiceImpl().apply { initialize() }
        AdsConfigurator(billing, LifecycleManager.Provider.get()).start()

        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val component = Component(settings)
        controller.get().component = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
            override fun fragmentComponentBuilder() = component
        }
        val activity = controller.setup().get()
        fragment = FrontFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry).apply {
            removeObserver(reader)
            currentState = Lifecycle.State.CREATED
        }
        LocationReaderImpl.instance = null
        db.close()
    }

    private fun idle() {
        for (i in 0 until 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    /** A fix reaches the location reader, then the add-point button is pressed. */
    private fun addPointAt(lat: Double, lng: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
        fragment.viewDB.addButton.performClick()
        idle()
    }

    @Test
    fun addPointTwiceShowsOneSegmentAndItsLengthInTheChosenUnit() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)

        assertEquals(1, fragment.segmentRecycleViewAdapter.items.size)
        val total = fragment.viewDB.emptyText.text.toString()
        assertTrue(total, total.startsWith(app.getString(R.string.totalDisplacement) + ": 12") && total.endsWith("yd"))
    }

    @Test
    fun theRemoveButtonOfARowRemovesItsSegment() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)
        val list = fragment.viewDB.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        requireNotNull(list.findViewHolderForAdapterPosition(0)).itemView.findViewById<View>(R.id.removeButton).performClick()
        idle()

        assertTrue(fragment.segmentRecycleViewAdapter.items.isEmpty())
    }

    /** The dialog shown under the tag, once the menu action's coroutine has run. */
    private fun <T> dialog(tag: String): T {
        idle()
        @Suppress("UNCHECKED_CAST")
        return requireNotNull(fragment.parentFragmentManager.findFragmentByTag(tag)) as T
    }

    @Test
    fun resetAfterItsConfirmationClearsTheSegments() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)

        fragment.onMenuItemSelected(R.id.frontMenuClear)
        val confirm = dialog<SimpleDialog>("ResetConfirmDialog")
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(fragment.segmentRecycleViewAdapter.items.isEmpty())
    }

    @Test
    fun saveUnderANamePutsTheMeasurementIntoTheSavedList() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)

        fragment.onMenuItemSelected(R.id.frontMenuSave)
        val name = dialog<EditTextDialog>("NewNameDialog")
        val alert = name.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.editText)!!.setText("Garden fence")
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        for (i in 0 until 50) {
            if (runBlocking { local.getAll() }.isNotEmpty()) break
            Thread.sleep(20)
            idle()
        }

        assertEquals("Garden fence", runBlocking { local.getAll() }.single().name)
    }
}
