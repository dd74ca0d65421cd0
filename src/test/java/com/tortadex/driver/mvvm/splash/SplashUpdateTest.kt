/*
 * Checks what the splash's configuration starts, using StartTest's shared backend: the
 * mandatory-update dialog, the logout on the first start after an update, one-time prefetching of
 * a remote image, and the stimulator's event fetch through WorkManager. Each test sets the backend
 * and session it needs, builds the splash, and waits on the backend's request log or on app state.
 * reset() clears the three backend settings these tests change after each one, since the backend
 * lives for the whole run.
 */
package com.tortadex.driver.mvvm.splash

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.appcompat.app.AlertDialog
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.StartTest
import com.tortadex.driver.await
import com.tortadex.driver.waitFor
import com.tortadex.driver.step.logout.LogoutActivity
import com.tortadex.driver.util.DriverSharedPreferences
import com.tortadex.driver.util.VersionSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/**
 * Job A2, what the splash's configuration starts: the updates (a version below the mandatory minimum, the first start
 * after an update), the prefetch of on-demand resources and the stimulator's fetch.
 */
@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * It is the same server StartTest uses, so the app's REST clients, built once per run, reach
     * it.
     */
    private val backend = StartTest.backend

    @After
    fun reset() {
        // StartTest's @Before does not run here, so sites and session are not reset; each test
        // sets or removes them itself.
        backend.setVersionPolicy(null, null)
        backend.setResourcePrefetch(0)
        backend.setStimulatorVersion(null)
    }

    /**
     * The same signed-in start as the first test, with the built activity not kept.
     */
    private fun signedInSplash() {
        backend.setSites("MLA")
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    @Test
    fun aVersionBelowTheMandatoryMinimumIsToldToUpdateAndCancelClosesTheApp() {
        backend.setSites("MLA")
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
        // A mandatory minimum of 99.0.0, which the test takes to be above the app's version.
        backend.setVersionPolicy(null, "99.0.0")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The dialog appears only after the configuration arrives, so await waits for the latest
        // one.
        val dialog = await { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals(app.getString(R.string.melidriver_updates_version_inactive), dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
        // The negative button is cancel: it finishes the splash without starting any activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theFirstStartAfterAnUpdateWithAFlowSessionLogsOut() {
        AuthenticationManager.getInstance().removeSession()
        // No session, only a stored flow session id: the splash sends the driver to LogoutActivity
        // at once, without await.
        DriverSharedPreferences.saveSessionId(app, "flow-7")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(LogoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The restart flag is cleared once the splash has handled the update.
        assertEquals(false, VersionSharedPreferences.INSTANCE.shouldRestartDataAfterUpdate(app))
    }

    @Test
    fun thePrefetchedResourceIsFetchedOnceThenShownFromTheCache() {
        // A 4x4 PNG encoded in memory.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.putResource("image", "logo", png.toByteArray())
        backend.setResourcePrefetch(2, "logo")
        signedInSplash()
        // Counts requests for the image in the backend's log; the check expects exactly one once
        // the prefetch has run.
        val fetches = { backend.requests().count { it.startsWith("GET /remote_resources/image/logo") } }
        assertTrue(waitFor { fetches() == 1 })

        val view = ImageView(app)
        // Loaded only after the prefetch: a bitmap in the view while the count stays at 1 shows it
        // came from the cache.
        RemoteResources.createImageBuilder().withName("logo").loadInto(view)
        waitFor { view.drawable != null }
        assertTrue(view.drawable is BitmapDrawable)
        assertEquals(1, fetches())
    }

    @Test
    fun theStimulatorVersionStartsTheFetchAndAOneTimeRefreshFetchesOnceMore() {
        // WorkManager runs work at once only in the app's own process; the fetch waits for a validated network.
        AppStartSetup.connect(app, true)
        // Both are set before the splash, so the fetch worker it schedules can run within the
        // test.
        AppStartSetup.workManager(app)
        // A single one-time REFRESH event with instant execution; the version set next is what
        // starts the fetch.
        backend.putStimulusEvent(mapOf("id" to "ev-1", "type" to "REFRESH", "frequency" to "ONE_TIME", "execution_type" to mapOf("type" to "INSTANT")))
        backend.setStimulatorVersion("12.15.0")
        signedInSplash()

        val fetches = { backend.requests().count { it.startsWith("GET /shipping/stimulator/v0/events") } }
        // all() is true on an empty list, so reaching two fetches is what makes done hold while no
        // work exists.
        val done = {
            fetches() == 2 && WorkManager.getInstance(app).getWorkInfosForUniqueWork("FETCHING_WORKER").get().all { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertTrue(waitFor(done = done))
        // After a pause the count must still be 2: the one-time refresh fetches once more, then
        // stops.
        Thread.sleep(300)
        assertEquals(2, fetches())
    }
}
