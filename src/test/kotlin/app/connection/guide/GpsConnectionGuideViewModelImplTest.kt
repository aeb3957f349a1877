package app.connection.guide

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.model.LocationProblem
import app.model.ProblemStatus
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GpsConnectionGuideViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // The process lifecycle outlives the test: the reader leaves it and the app goes back.
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry
        LocationReaderImpl.instance?.let { lifecycle.removeObserver(it) }
        lifecycle.currentState = Lifecycle.State.CREATED
        LocationReaderImpl.instance = null
    }

    @Test
    fun guideReportsMissingPermissionThenGpsOff() {
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        LocationReaderImpl.instance = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Gps(LocationReader.LocationAccuracy.High), 1000L),
            LocationReader.Options(address = false)
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)

        val viewModel = GpsConnectionGuideViewModelImpl()
        viewModel.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        val first = viewModel.getProblems().value.single()
        assertEquals(LocationProblem.NoLocationAccess, first.source)
        assertEquals(ProblemStatus.Bad, first.state)
        assertEquals(app.getString(com.quanoria.android.apps.gps.tape.measure.R.string.allowAccessToTheLocation), first.description)

        // The dialog asks for the permission, then has the problems checked again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        viewModel.recheckProblems()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = viewModel.getProblems().value
        assertEquals(listOf(ProblemStatus.Good, ProblemStatus.Bad), rows.map { it.state })
        assertEquals(LocationProblem.GpsDisabled, rows.last().source)
    }
}
