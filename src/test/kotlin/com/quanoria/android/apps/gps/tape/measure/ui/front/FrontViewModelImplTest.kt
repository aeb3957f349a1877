package com.quanoria.android.apps.gps.tape.measure.ui.front

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.TestServer
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import com.android.billingclient.api.StandInBilling
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import cloud.dalvetec.CloudSyncImpl
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import database.DatabaseManagerImpl
import kotlinx.coroutines.launch
import measurement.MeasurementStoreImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrontViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val db = Room.inMemoryDatabaseBuilder(app, MeasurementDatabase::class.java).allowMainThreadQueries().build()
    private val local = DatabaseManagerImpl(db.measurementDao())
    private val store = MeasurementStoreImpl()
    private val saverCalls = mutableListOf<Any>()
    private lateinit var reader: LocationReaderImpl
    private lateinit var viewModel: FrontViewModelImpl

    @Before
    fun setUp() {
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Imperial units (the test locale is en-US), yards chosen as the only distance unit.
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
        // The billing stand-in holds no purchase: the user is unpaid.
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        StandInBilling.clearPurchases()
        val dataManager = DataManagerImpl(local, CloudManagerImpl(CloudSyncImpl()), BillingServiceImpl().apply { initialize() })
        viewModel = FrontViewModelImpl(
            settings, store, reader, dataManager, requireNotNull(LifecycleManagerImpl.instance),
            { saverCalls += it }, MeasurementMapper(app, UnitFormatter(app, settings))
        )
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))

    private fun fix(lat: Double, lng: Double) {
        // The reader asks for one fix a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    /** A fix reaches the location reader, then "add point" is pressed. */
    private fun addPointAt(lat: Double, lng: Double) {
        fix(lat, lng)
        viewModel.reset()
        idle()
    }

    @Test
    fun secondPointUnderOneMetreIsRefusedAsTooClose() {
        val events = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.loadingEvents.collect { events += it } }
        addPointAt(52.0, 21.0)
        addPointAt(52.000001, 21.0)

        assertEquals(listOf<Any>(app.getString(R.string.toastPointsTooClose)), events)
        assertTrue(store.state.segments.isEmpty())
    }
}
