package com.tortadex.android.rtt

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import backend.Backend
import com.tortadex.android.rtt.domain.DeviceToRegister
import com.tortadex.android.rtt.domain.ExternalEntityToRegister
import com.tortadex.android.rtt.domain.TrackingConfiguration
import com.tortadex.android.rtt.location.LocationPriority
import com.tortadex.android.rtt.service.LocationService
import com.tortadex.android.rtt.storage.RTTDatabase
import com.tortadex.android.rtt.worker.NotifyStartTrackingWorker
import com.tortadex.android.rtt.worker.NotifyStopTrackingWorker
import com.tortadex.android.rtt.worker.PostLocationWorker
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * Start registers the device and queues the start notice; the fixes are kept until the stop queues
 * their post and the stop notice. The queued workers run here by hand: under Robolectric
 * WorkManager's schedulers leave the work queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeTrackingManagerTest {

    private val background = Executors.newSingleThreadExecutor()

    private fun storedFixes(app: Application) =
        background.submit<Int> { RTTDatabase.getDatabase(app).locationDao().getLocations("rtt-1").size }.get()

    /** The tracking API needs a driver's session: the key stores that init prepares live in memory here. */
    private fun logIn(app: Application) {
        AppStartSetup.startApp(app)
        signIn("mla")
    }


    /** Runs the work queued under this name as WorkManager would, for the registered device (rtt-1). */
    private fun runQueued(app: Application, name: String, worker: (WorkerParameters) -> Worker): ListenableWorker.Result {
        val queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)
        val impl = WorkManagerImpl.getInstance(app)
        val work = worker(WorkerParameters(queued.single().id, workDataOf("device_id" to "rtt-1"), queued.single().tags,
            WorkerParameters.RuntimeExtras(), 0, background, impl.workTaskExecutor, impl.configuration.workerFactory,
            WorkProgressUpdater(impl.workDatabase, impl.workTaskExecutor),
            WorkForegroundUpdater(impl.workDatabase, impl.processor, impl.workTaskExecutor)))
        return background.submit<ListenableWorker.Result> { work.doWork() }.get()
    }

    @Test
    fun startTracksTheRegisteredDeviceAndStopPostsItsFixes() {
        val app = RuntimeEnvironment.getApplication()
        Backend.start().use { backend ->
            logIn(app)
            RestClientConfigurator().configure(app)
            WorkManager.initialize(app, Configuration.Builder().build())
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val locationManager = app.getSystemService(LocationManager::class.java)
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
                .forEach { shadowOf(locationManager).setProviderEnabled(it, true) }

            RealTimeTrackingManager.startTracking(
                app,
                DeviceToRegister(ExternalEntityToRegister("MELI_DRIVER", "42"), null, mapOf("route" to "7")),
                TrackingConfiguration(1000L, 0f, LocationPriority.HIGH_ACCURACY, 60_000L, true)
            )
            val service = Robolectric.buildService(LocationService::class.java, shadowOf(app).nextStartedService)
                .create().startCommand(0, 1)
            assertTrue(waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("START_TRACKING_WORKER").get().isNotEmpty() })
            assertEquals(ListenableWorker.Result.success(), runQueued(app, "START_TRACKING_WORKER") { NotifyStartTrackingWorker(app, it) })
            assertTrue(backend.rttTracking("rtt-1"))

            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = -34.6
                longitude = -58.4
                time = 1_000L
            })
            assertTrue(waitFor { storedFixes(app) == 1 })

            RealTimeTrackingManager.stopTracking(app)
            assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            service.destroy()
            assertEquals(ListenableWorker.Result.success(), runQueued(app, "POST_LOCATION_WORKER") { PostLocationWorker(app, it) })
            assertEquals(ListenableWorker.Result.success(), runQueued(app, "STOP_TRACKING_WORKER") { NotifyStopTrackingWorker(app, it) })
            assertEquals(1, backend.rttLocations("rtt-1").size)
            assertEquals(0, storedFixes(app))
            assertFalse(backend.rttTracking("rtt-1"))
        }
    }
}
