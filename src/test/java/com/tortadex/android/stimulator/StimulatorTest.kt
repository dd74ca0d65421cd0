package com.tortadex.android.stimulator

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.Backend
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The fetch runs each stimulus event it gets: a one-time REFRESH clears the cached events and
 * fetches again, and that second fetch skips the event it already ran.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StimulatorTest {


    @Test
    fun oneTimeRefreshEventRunsOnceAndFetchesAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The fetch is a logged-in driver's.
        // authentication init prepares.
        AppStartSetup.startApp(app, StimulatorCatalogs())
        signIn("mla")
        // WorkManager runs work at once only in the app's own process; the fetch waits for a validated network.
        AppStartSetup.connect(app, true)
        AppStartSetup.workManager(app)
        Backend.start().use { backend ->
            RestClientConfigurator().configure(app)
            backend.putStimulusEvent(mapOf("id" to "ev-1", "type" to "REFRESH", "frequency" to "ONE_TIME",
                "execution_type" to mapOf("type" to "INSTANT")))

            Stimulator.executeFetchingWorker(app)

            val fetches = { backend.requests().count { it.startsWith("GET /shipping/stimulator/v0/events") } }
            val done = {
                fetches() == 2 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("FETCHING_WORKER").get()
                    .all { it.state == WorkInfo.State.SUCCEEDED }
            }
            assertTrue(waitFor(done = done))
            Thread.sleep(300)
            assertEquals(2, fetches())
        }
    }
}
