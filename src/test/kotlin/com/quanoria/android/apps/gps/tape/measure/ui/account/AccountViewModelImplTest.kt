/*
 * Checks the account screen's sync path end to end against TestServer for a registered, logged-in
 * user with no purchases and one unsynced measurement. DataManagerImpl, SyncHelper and
 * AccountViewModelImpl are wired by hand over an in-memory Room database and a test WorkManager
 * whose factory builds UploadWorker with the same DataManager. The test polls the main looper
 * until the view model reports the count and an upload is queued. It then releases the work's
 * constraints and waits for the worker to finish. Last, it asserts that the worker succeeded while
 * nothing reached the cloud side and the measurement got no cloud id.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.account

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.TestServer
import app.auth.AuthHelper
import app.auth.login.AccountStoreImpl
import app.auth.login.CustomLoginEngineImpl
import app.auth.login.RegisterManagerImpl
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.cloud.sync.SyncHelper
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import app.premium.GroupBundleFactory
import com.quanoria.android.apps.gps.tape.measure.model.cloud.UploadWorker
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import database.DatabaseManagerImpl
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import modules.ClockProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AccountViewModelImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new instance for each test, so every test gets an empty database; close()
     * closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MeasurementDatabase::class.java).build()

    @After
    fun close() {
        // The account was set through AccountStoreProvider.get(), so it is reset here to keep a
        // later test from starting logged in.
        AccountStoreImpl.AccountStoreProvider.get().setAccount(null)
        db.close()
    }

    @Test
    fun syncCountsUnsyncedAndItsUploadWorkerSendsNothingForAnUnpaidUser() {
        TestServer.setUp()
        // A random address gives every run a user not yet registered on the server.
        val email = "panel-${UUID.randomUUID()}@example.org"
        runBlocking {
            // getOrThrow turns a failed register or login into an exception that fails the test at
            // once.
            RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
            AccountStoreImpl.AccountStoreProvider.get().setAccount(CustomLoginEngineImpl().login(email, "secret-pass-1").getOrThrow())
        }
        // Cleared after login and before BillingServiceImpl is built and initialized below, so
        // billing starts without an earlier test's controller or bundles.
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        val local = DatabaseManagerImpl(db.measurementDao())
        // One DataManagerImpl instance goes to the worker factory, the sync helper and the view
        // model, so all three read and write the same local store.
        val dataManager = DataManagerImpl(local, CloudManagerImpl(ClockProvider.provide()), BillingServiceImpl().apply { initialize() })
        // Workers are made by a factory, as App's worker factory makes them.
        val factory = object : WorkerFactory() {
            // The class name is ignored: any work run by this WorkManager runs as an UploadWorker
            // built with the test's dataManager.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                UploadWorker(appContext, workerParameters, context.getSystemService(NotificationManager::class.java)!!,
                    WorkManager.getInstance(appContext), dataManager)
        }
        // This must come before WorkManager.getInstance on the next line; SynchronousExecutor runs
        // WorkManager's own internal tasks on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // requireNotNull throws IllegalArgumentException if the app start left either of these
        // null.
        val auth = requireNotNull(AuthHelper.authService)
        val syncHelper = SyncHelper(requireNotNull(LifecycleManagerImpl.instance), dataManager, workManager, ClockProvider.provide(), auth)
        val viewModel = AccountViewModelImpl(dataManager, syncHelper, auth)
        runBlocking {
            // One NotSynced measurement with one segment of 0.001° longitude at latitude 52, about
            // 111.3 km × cos 52° × 0.001 ≈ 68.5 m, so the unsynced count should become 1.
            local.insert(listOf(SavedMeasurementWithSegments("m3", "Fence", Instant.fromEpochMilliseconds(0),
                Instant.fromEpochMilliseconds(0), SyncState.NotSynced.INSTANCE,
                listOf(Segment(LatLng2(52.0, 21.0), LatLng2(52.0, 21.001), Instant.fromEpochMilliseconds(0))))))
        }

        viewModel.onChanged()
        viewModel.sync()
        val uploads = { workManager.getWorkInfosByTag(UploadWorker::class.java.name).get() }
        // The count and the enqueued work both arrive asynchronously; each of up to 200 passes
        // runs pending main-looper tasks and sleeps 10 ms, about 2 s in all, and the asserts below
        // then check whatever was reached.
        for (i in 0 until 200) {
            if (viewModel.getUnsyncedCountFlow().value == 1 && uploads().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(1, viewModel.getUnsyncedCountFlow().value)
        assertEquals(email, viewModel.getMeasurementsFlow().value?.email)
        val work = uploads().single()
        // The upload waits on its constraints; the test driver marks them met so that WorkManager
        // may start the worker.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // The worker's coroutine runs off the test thread; wait for it to end.
        val state = { workManager.getWorkInfoById(work.id).get()!!.state }
        // Up to 500 passes of 10 ms, about 5 s, before the state is asserted.
        for (i in 0 until 500) {
            if (state().isFinished) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        runBlocking {
            // The object from ClockProvider.provide(), the same one CloudManagerImpl was built
            // with, holds no data, and the local row still has no cloudId: the worker succeeded
            // without uploading anything for the unpaid user.
            assertTrue(ClockProvider.provide().readData(null).isEmpty())
            assertEquals(null, local.getAll().single().syncState.cloudId)
        }
    }
}
