package com.quanerex.android.remedies

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.work.WorkManager
import backend.Backend
import com.otaliastudios.cameraview.CameraPictures
import com.quanerex.android.remedies.activities.CheckStepActivity
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.databinding.CustomCameraBinding
import com.quanerex.android.remedies.presenters.CustomCameraPresenter
import com.quanerex.android.remedies.workers.UploadWorker
import com.tortadex.driver.R
import java.io.ByteArrayOutputStream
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

/**
 * Job F2 (document picture): the identity validation's document step opens the custom camera from
 * its link; the landing's button shows the camera, a picture taken is shown for confirmation and,
 * once confirmed, handed to the upload worker. Robolectric's camera has no device (the camera view reports that none is there, a
 * recoverable error), so the test hands the camera view its picture.
 */
@RunWith(RobolectricTestRunner::class)
class CustomCameraTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stop() {
        backend.close()
    }

    private fun <T : Activity> open(intent: Intent, screen: Class<T>): T {
        intent.setPackage(context.packageName)
        assertEquals(screen.name, context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(screen, intent)
        controller.get().setTheme(R.style.Theme_Driver)
        return controller.setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        var met = condition()
        while (!met && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            met = condition()
        }
        assertTrue(met)
    }

    private fun nextScreen(from: Activity): Intent {
        var next: Intent? = null
        waitFor {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    @Test
    fun documentPictureIsTakenConfirmedAndUploaded() {
        backend.putIdentityValidation("t-cam", listOf(
            """{"model_id":"documentation_front","deeplink":"meli://identity_validation/custom_camera",
               "camera_configuration":{"challenge_type":"documentation_front","use_upload_worker":true,"compression_rate":90,
                 "max_side_size":640,"min_side_size":480},
               "landing_step_view":{"assets":[{"type":"text","container":"body","text":"Place the front of your document"}],
                 "actions":[{"action":"activate_camera","title":"Start"}]},
               "camera_step_view":{"actions":[{"action":"take_picture","title":"Take picture"}]},
               "in_confirmation_step_view":{"actions":[{"action":"confirm_picture","title":"Use this picture"}]},
               "asset_result":{"text":"Checking your document","feedback":{"display_time":50}}}""",
            """{"model_id":"congrats","deeplink":"meli://identity_validation/congrats","type":"success"}"""))

        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-cam")), CheckStepActivity::class.java)
        val toCamera = nextScreen(router)
        assertEquals("meli://identity_validation/custom_camera", toCamera.data.toString())

        val camera = open(toCamera, CustomCameraActivity::class.java)
        val presenter = camera.presenter as CustomCameraPresenter
        val binding = camera.binding as CustomCameraBinding
        assertEquals(CustomCameraPresenter.State.LANDING, presenter.state)
        assertEquals("Place the front of your document", (binding.ivBodyContainer.getChildAt(0) as TextView).text.toString())
        assertEquals("Start", camera.primaryButton!!.text.toString())

        camera.primaryButton!!.performClick()
        assertEquals(CustomCameraPresenter.State.CAMERA, presenter.state)
        assertEquals("Take picture", camera.primaryButton!!.text.toString())
        camera.primaryButton!!.performClick()

        // The camera takes the picture: a 40 x 30 JPEG.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        CameraPictures.deliver(camera.cameraWrapper!!.getCameraView(), jpeg, 40, 30)
        waitFor { presenter.state == CustomCameraPresenter.State.CONFIRMATION }
        assertEquals("Use this picture", camera.primaryButton!!.text.toString())
        assertEquals("40", presenter.exifData["original_image_width"])

        // Confirmed, the picture goes to the upload worker (UploadWorkerTest shows its upload).
        camera.primaryButton!!.performClick()
        waitFor { presenter.state == CustomCameraPresenter.State.UPLOADING }
        waitFor { WorkManager.getInstance(context).getWorkInfosByTag(UploadWorker::class.java.name).get().isNotEmpty() }
        assertEquals("false", presenter.params["automatically_captured"])
        assertEquals("upload_back_camera_mobile", presenter.params["image_source"])
    }
}
