package com.tortadex.android.metricat

import android.content.pm.Signature
import android.content.pm.SigningInfo
import backend.Backend
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/**
 * Job D10, the metrics queue and sender: a module flow that the server refuses shows its error, which
 * metricat stores and hands to its send work; once a network is there the work posts the stored
 * metric to the metrics endpoint and then drops it from the queue.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorMetricSendTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aRefusedFlowIsReportedAsAMetricThenDropped() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSetup.connect(app, true)
        // The app's start made its WorkManager, which runs no work under the host: a new one runs it at once.
        AppStartSetup.workManager(app)
        // The installed app's signing certificate, whose fingerprint signs the metrics batch.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0a1b2c3d")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing

        // The backend holds no loyalty flow, so the module's start is answered 404.
        openModuleTab("logistics://loyalty")
        val repository = Metricat.LibContainer(app).getRepository()
        waitFor { backend.metrics.metrics().isNotEmpty() && runBlocking { repository.getAllMetrics().getOrThrow().isEmpty() } }

        val metric = backend.metrics.metrics().single()
        assertEquals("business.app_mobile_shipping.error_screen", metric["metric_name"].asString)
        val tags = metric["tags"].asJsonArray.associate { it.asJsonObject["key"].asString to it.asJsonObject["value"].asString }
        assertEquals("SHIPPING-LOYALTY", tags["module"])
        assertEquals("server", tags["type"])
        assertEquals("false", tags["is_full_screen"])
        assertEquals(emptyList<Any>(), runBlocking { repository.getAllMetrics().getOrThrow() })
    }
}
