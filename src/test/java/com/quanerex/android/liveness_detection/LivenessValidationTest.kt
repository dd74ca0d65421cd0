package com.quanerex.android.liveness_detection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.facetec.sdk.FaceTecSessionActivity
import com.quanerex.android.liveness_detection.liveness.activities.LivenessValidationActivity
import com.quanerex.android.remedies.activities.LivenessResultActivity
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job F3 (liveness face scan): the liveness link asks the server for the face-scan keys and the
 * screens' customization and initializes the face-scan SDK with the keys; when the SDK finds the
 * device unsupported, the device-not-supported step shows, whose close action leaves through the link.
 * On a device that can scan, the landing's start takes the face scan, the server validates it (with
 * the device's attestation) and the flow goes on to the result's callback link. Without the camera
 * permission the start asks for it, and a denial shows the permission step.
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

    /** The liveness screen opened by its link for this transaction, set up. */
    private fun openByLink(transactionId: String): ActivityController<LivenessValidationActivity> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("meli://liveness_detection/validation?transaction_id=$transactionId"))
        intent.setPackage(context.packageName)
        val controller = Robolectric.buildActivity(LivenessValidationActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_Driver)
        return controller.setup()
    }

    @Test
    fun linkShowsTheDeviceNotSupportedStepWhoseCloseLeavesThroughTheLink() {
        backend.putLiveness("lt-1", """{"device_key":"dev-key","encryption_key":"enc-key"}""",
            """{"session_id":"s-1",
                "landing":{"assets":[{"type":"text","container":"body","text":"Get ready for your selfie"}],
                           "actions":[{"id":1,"action":"start_liveness","title":"Start","type":"loud"}]},
                "device_not_supported":{"assets":[{"type":"text","container":"body","text":"This phone cannot scan faces"}],
                           "actions":[{"id":2,"action":"close","title":"Close","type":"loud"}]}}""")
        val controller = openByLink("lt-1")
        assertEquals(LivenessValidationActivity::class.java.name, context.packageManager.resolveActivity(controller.intent, 0)?.activityInfo?.name)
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

    @Test
    fun landingStartsTheFaceScanWhichTheServerValidatesAndTheFlowGoesOn() {
        val callback = "meli://identity_validation/liveness_result?transaction_id=lt-2"
        backend.putLiveness("lt-2", """{"device_key":"dev-key","encryption_key":"enc-key"}""",
            """{"session_id":"s-2","attestation_source":"liveness",
                "landing":{"assets":[{"type":"text","container":"body","text":"Get ready for your selfie"}],
                           "actions":[{"id":1,"action":"start_liveness","title":"Start","type":"loud"}]}}""", callback)
        UoFlowHost.startApp(context)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        val controller = openByLink("lt-2")
        val screen = controller.get()

        waitForText(screen, "Start")
        screen.binding.ldVerticalActionsButtonContainer.getChildAt(0).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FaceTecSessionActivity::class.java.name, scan.intent.component?.className)
        val session = Robolectric.buildActivity(FaceTecSessionActivity::class.java, scan.intent).setup().get()
        waitFor(Duration.ofMillis(50)) { session.isFinishing }
        // The server confirmed the scan, which went with the device's attestation, so the scan screen ends with the app going on.
        assertEquals(Activity.RESULT_OK, shadowOf(session).resultCode)
        assertTrue(!backend.livenessAttestationToken("lt-2").isNullOrEmpty())
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, null)
        val exit = shadowOf(screen).nextStartedActivity
        assertEquals(callback, exit.getStringExtra("exit_deeplink"))

        // The screen, reopened over itself, opens the result's callback link: the identity validation's result step.
        val next = shadowOf(Robolectric.buildActivity(LivenessValidationActivity::class.java, exit).setup().get()).nextStartedActivity
        assertEquals(callback, next.data.toString())
        next.setPackage(context.packageName)
        assertEquals(LivenessResultActivity::class.java.name, context.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        controller.pause().stop().destroy()
    }

    @Test
    fun withoutTheCameraPermissionTheStartAsksForItAndADenialShowsThePermissionStepUntilItIsGranted() {
        backend.putLiveness("lt-3", """{"device_key":"dev-key","encryption_key":"enc-key"}""",
            """{"session_id":"s-3",
                "landing":{"assets":[{"type":"text","container":"body","text":"Get ready for your selfie"}],
                           "actions":[{"id":1,"action":"start_liveness","title":"Start","type":"loud"}]},
                "permission":{"assets":[{"type":"text","container":"body","text":"Allow the camera to scan your face"}],
                           "actions":[{"id":3,"action":"activate_camera","title":"Allow","type":"loud"}]}}""")
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        val controller = openByLink("lt-3")
        val screen = controller.get()

        waitForText(screen, "Start")
        screen.binding.ldVerticalActionsButtonContainer.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitForText(screen, "Allow the camera to scan your face")
        // No scan started while the permission was missing (the permission request is the only screen asked for).
        val startedForResult = generateSequence { shadowOf(screen).nextStartedActivityForResult }.toList()
        assertTrue(startedForResult.none { it.intent.component?.className == FaceTecSessionActivity::class.java.name })
        generateSequence { shadowOf(screen).nextStartedActivity }.toList()

        // The permission step's action opens the app's settings; back with the permission, the landing shows again.
        screen.binding.ldVerticalActionsButtonContainer.getChildAt(0).performClick()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        waitForText(screen, "Start")
        screen.binding.ldVerticalActionsButtonContainer.getChildAt(0).performClick()
        assertEquals(FaceTecSessionActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component?.className)
        controller.pause().stop().destroy()
    }
}
