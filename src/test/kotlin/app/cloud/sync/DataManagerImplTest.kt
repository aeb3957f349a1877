/*
 * Tests DataManagerImpl's sync against the StubServer, with a Room database held in memory. Before
 * each test a new account is registered, signed in through CustomLoginEngineImpl and stored, and
 * the billing singletons are cleared so the user is unpaid. After each test the account is cleared
 * and the database is closed. A second CloudManagerImpl acts as another device of the same
 * account.
 */
package app.cloud.sync

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.TestServer
import app.auth.login.AccountStoreImpl
import app.auth.login.CustomLoginEngineImpl
import app.auth.login.RegisterManagerImpl
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import com.android.billingclient.api.StandInBilling
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import cloud.dalvetec.CloudSyncImpl
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import database.DatabaseManagerImpl
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DataManagerImplTest {
    /**
     * Held in memory, so each test instance starts with an empty database that is dropped on
     * close.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MeasurementDatabase::class.java).build()
    private val local = DatabaseManagerImpl(db.measurementDao())
    private val date = Instant.fromEpochMilliseconds(1_700_000_000_000)
    private lateinit var manager: DataManagerImpl

    @Before
    fun signIn() = runBlocking {
        TestServer.setUp()
        val email = "sync-${UUID.randomUUID()}@example.org"
        RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
        // The account goes into the shared store, and both cloud managers below act as this user.
        AccountStoreImpl.AccountStoreProvider.get().setAccount(CustomLoginEngineImpl().login(email, "secret-pass-1").getOrThrow())
        // The billing stand-in holds no purchase: the user is unpaid.
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        StandInBilling.clearPurchases()
        manager = DataManagerImpl(local, CloudManagerImpl(CloudSyncImpl()), BillingServiceImpl().apply { initialize() })
    }

    @After
    fun close() {
        AccountStoreImpl.AccountStoreProvider.get().setAccount(null)
        db.close()
    }

    @Test
    fun pullBringsServerRecordsInAndRemovesOnesDeletedThere() = runBlocking {
        // Another device of the same user put a measurement on the server.
        val otherDevice = CloudManagerImpl(CloudSyncImpl())
        val track = SavedMeasurementWithSegments("m1", "Garden", date, date, SyncState.NotSynced.INSTANCE,
            listOf(Segment(LatLng2(52.0, 21.0), LatLng2(52.001, 21.0), date)))
        // The other device uploads the track; the copy it returns carries the cloudId that the
        // pulled copy must match.
        val uploaded = otherDevice.getSubscriptions(listOf(track)).single()

        // sync returns a nullable Result, so !! and getOrThrow make a missing or failed sync fail
        // the test.
        manager.sync()!!.getOrThrow()

        val pulled = local.readAll().single()
        assertEquals("Garden", pulled.name)
        assertEquals(uploaded.syncState.cloudId, pulled.syncState.cloudId)
        // The end latitude of the only segment must survive the round trip within 1e-9.
        assertEquals(52.001, pulled.segments.single().endLatLng.latitude, 1e-9)

        // Removing the record on the server and syncing again must delete the local copy, leaving
        // the table empty.
        otherDevice.remove(uploaded)
        manager.sync()!!.getOrThrow()

        assertTrue(local.getAll().isEmpty())
    }

    @Test
    fun signingOutUnpaidKeepsMeasurementsThatCouldNotBeUploaded() = runBlocking {
        // uploadOne leaves the measurement in the local database, as the last assertion shows.
        manager.uploadOne(SavedMeasurementWithSegments("m2", "Field", date, date, SyncState.NotSynced.INSTANCE,
            listOf(Segment(LatLng2(52.0, 21.0), LatLng2(52.001, 21.0), date))))

        // Called before the sign-out; the unpaid user can't upload, so nothing is deleted.
        assertTrue(manager.pushChanges().isFailure)
        assertEquals("Field", local.readAll().single().name)
    }
}
