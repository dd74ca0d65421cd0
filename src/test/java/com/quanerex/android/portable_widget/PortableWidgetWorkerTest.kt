package com.quanerex.android.portable_widget

import android.app.Application
import android.app.KeyguardManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.workers.PortableWidgetWorker
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job H3, prefetch: the worker fetches the account widget from the server, with the device headers, and caches it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortableWidgetWorkerTest {

    @After
    fun tearDown() {
        AuthenticationManager.getInstance().removeSession()
    }

    private fun prefetch(app: Application, backend: Backend): WorkInfo.State {
        RestClientConfigurator().configure(app)
        backend.putPortableWidget(PortableWidgetTestSetup.WIDGET)
        val request = OneTimeWorkRequest.Builder(PortableWidgetWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        waitFor { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
        return WorkManager.getInstance(app).getWorkInfoById(request.id).get().state
    }

    @Test
    fun prefetchWorkerCachesTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        PortableWidgetTestSetup.start(app)
        Backend.start().use { backend ->
            assertEquals(WorkInfo.State.SUCCEEDED, prefetch(app, backend))
            val cached = RepositoryProvider.createRepository(app, PortableWidgetData("test")).getCachedWidget()
            assertEquals("u1", cached!!.userId)
            assertEquals("Ana", cached.header!!.title)
            // The device headers: no one is logged in, so the security scenario is "disabled" (10).
            assertEquals("10", backend.portableWidgetHeader("x-device-security-level-scenario"))
            assertEquals("android", backend.portableWidgetHeader("X-Platform"))
        }
    }

    @Test
    fun anAppLockUserOnALockedDeviceWithoutFingerprintSendsScenario7() {
        val app = RuntimeEnvironment.getApplication()
        PortableWidgetTestSetup.start(app)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        signIn()
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        Backend.start().use { backend ->
            assertEquals(WorkInfo.State.SUCCEEDED, prefetch(app, backend))
            assertEquals("7", backend.portableWidgetHeader("x-device-security-level-scenario"))
        }
    }
}
