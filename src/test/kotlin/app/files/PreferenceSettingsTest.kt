/*
 * Checks how `PreferenceSettings` turns stored preference strings into unit mode, distance units
 * and location request settings. Each test runs under a locale qualifier, because the first-launch
 * unit mode depends on the country. Both tests share the default shared preferences, which
 * Robolectric resets between tests.
 */
package app.files

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.helper.PreferenceHelper
import app.location.DistanceUnit
import app.location2.LocationReader
import app.measure.UnitMode
import com.quanoria.android.apps.gps.tape.measure.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PreferenceSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A new instance on each call mimics a later app start over the same stored preferences.
     */
    private fun settings() = PreferenceSettings(context, prefs, PreferenceHelper(context))

    @Test
    @Config(qualifiers = "en-rUS")
    fun firstLaunchInAnImperialCountryWritesImperialUnitMode() {
        // For a US locale the first read picks Imperial and, as the next line checks, stores "1"
        // for it.
        assertEquals(UnitMode.Imperial, settings().sensorMode)
        assertEquals("1", prefs.getString(context.getString(R.string.settingsUnitMode), null))
        // The choice is made once: a later change by the user stays.
        prefs.edit().putString(context.getString(R.string.settingsUnitMode), "0").apply()
        // After the user writes "0", a new instance reads Metric instead of choosing again from
        // the locale.
        assertEquals(UnitMode.Metric, settings().sensorMode)
        // In metric mode the saved distance units are meters and kilometers.
        assertEquals(setOf(DistanceUnit.Meter, DistanceUnit.Kilometer), settings().savedTags)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun locationProviderAndReadingFormatFollowTheStoredChoice() {
        val store = settings()
        assertEquals(UnitMode.Metric, store.sensorMode)
        // With nothing stored, the defaults are the fused provider, high accuracy and a 1000 ms
        // interval.
        assertEquals(LocationReader.LocationRequest2(LocationReader.LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1_000L),
            store.readingFormat)
        prefs.edit().putString(context.getString(R.string.settingsLocationProvider), "1")
            .putString(context.getString(R.string.settingsLocationAccuracy), "2").apply()
        // Provider "1" and accuracy "2" read as GPS with low accuracy and a 60 000 ms interval.
        // The same instance is read again, so the values are read from preferences rather than
        // cached.
        assertEquals(LocationReader.LocationRequest2(LocationReader.LocationProvider.Gps(LocationReader.LocationAccuracy.Low), 60_000L),
            store.readingFormat)
        prefs.edit().putString(context.getString(R.string.settingsLocationProvider), "2")
            .putString(context.getString(R.string.settingsExternalDeviceName), "GNSS 100").apply()
        // Provider "2" selects Bluetooth, carrying the stored external device name.
        assertEquals(LocationReader.LocationProvider.Bluetooth("GNSS 100"), store.displaySettings)
    }
}
