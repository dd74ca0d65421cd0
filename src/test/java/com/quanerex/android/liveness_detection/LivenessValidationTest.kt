package com.quanerex.android.liveness_detection

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.TextView
import backend.Backend
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.quanerex.android.liveness_detection.liveness.activities.LivenessValidationActivity
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode
import com.quanerex.android.liveness_detection.liveness.ui.OverlayWithCircleHoleView
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job F3 (liveness face scan): the liveness link asks the server for the face-scan keys and the
 * screens' customization and initializes the face-scan SDK with the keys. The SDK's licence check
 * refuses the key, so the app shows its initialization error and starts no scan; on a device that
 * can't scan faces, the device-not-supported step shows, whose close action leaves through the link.
 */
@RunWith(RobolectricTestRunner::class)
class LivenessValidationTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private var crashHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun start() {
        backend = Backend.start()
        crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    @After
    fun stop() {
        backend.close()
        // The resumed screen sets its own handler of crashes (a paused screen restores it).
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    private fun waitForText(screen: LivenessValidationActivity, text: String) {
        assertTrue("$text shown", waitFor(Duration.ofMillis(50)) { text in texts(screen.window.decorView) })
    }

    /** The liveness screen opened by its link for this transaction, whose server answers these keys and screens. */
    private fun openByLink(transactionId: String, customization: String): ActivityController<LivenessValidationActivity> {
        backend.putLiveness(transactionId, """{"device_key":"dev-key","encryption_key":"enc-key"}""", customization)
        return openByLink(LivenessValidationActivity::class.java, "meli://liveness_detection/validation?transaction_id=$transactionId", R.style.Theme_Driver)
    }

    @Test
    fun theRefusedLicenceShowsTheInitializationErrorAndNoScanStarts() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        val controller = openByLink("lt-1", """{"session_id":"s-1",
                "landing":{"assets":[{"type":"text","container":"body","text":"Get ready for your selfie"}],
                           "actions":[{"id":1,"action":"start_liveness","title":"Start","type":"loud"}]}}""")
        val screen = controller.get()

        waitForText(screen, context.getString(R.string.iv_default_error_message))
        assertEquals(FaceTecSDKStatus.INVALID_DEVICE_KEY_IDENTIFIER, FaceTecSDK.getStatus(context))
        assertTrue(texts(screen.window.decorView).contains("BIO-" + ErrorUXCode.FAILURE_FACETEC_SDK_INITIALIZATION_ERROR_CODE.value))
        val started = generateSequence { shadowOf(screen).nextStartedActivityForResult }.toList()
        assertTrue(started.none { it.intent.component?.className == FaceTecSessionActivity::class.java.name })
        controller.pause().stop().destroy()
    }

    @Test
    fun linkShowsTheDeviceNotSupportedStepWhoseCloseLeavesThroughTheLink() {
        val controller = openByLink("lt-2", """{"session_id":"s-2",
                "landing":{"assets":[{"type":"text","container":"body","text":"Get ready for your selfie"}],
                           "actions":[{"id":1,"action":"start_liveness","title":"Start","type":"loud"}]},
                "device_not_supported":{"assets":[{"type":"text","container":"body","text":"This phone cannot scan faces"}],
                           "actions":[{"id":2,"action":"close","title":"Close","type":"loud"}]}}""")
        val screen = controller.get()

        waitForText(screen, "This phone cannot scan faces")
        val close = screen.binding.ldVerticalActionsButtonContainer.getChildAt(0)
        assertEquals("Close", (close as TextView).text.toString())
        close.performClick()
        val exit = shadowOf(screen).nextStartedActivity
        assertEquals("meli://liveness_detection/validation", exit.data.toString())
        assertTrue(exit.getBooleanExtra("close_action_param", false))

        // The screen, reopened over itself to close, opens nothing and finishes.
        val closing = Robolectric.buildActivity(LivenessValidationActivity::class.java, exit).setup().get()
        assertTrue(closing.isFinishing)
        controller.pause().stop().destroy()
    }

    /** The circle-hole overlay of the scan's screens paints its dimming once a draw. */
    @Test
    fun theCircleHoleOverlayPaintsItsDimmingOnceADraw() {
        var paints = 0
        OverlayWithCircleHoleView(context).draw(object : Canvas() {
            override fun drawPaint(paint: Paint) { paints++ }
        })
        assertEquals(1, paints)
    }
}
