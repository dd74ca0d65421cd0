package com.quanerex.android.remedies

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.work.WorkManager
import backend.Backend
import com.otaliastudios.cameraview.CameraPictures
import com.quanerex.android.remedies.activities.CheckStepActivity
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.components.ui.OverlayWithCircleHoleView
import com.quanerex.android.remedies.databinding.CustomCameraBinding
import com.quanerex.android.remedies.fragments.BottomSheetFragment
import com.quanerex.android.remedies.frameprocessor.objectdetection.ObjectDetector
import com.quanerex.android.remedies.presenters.CustomCameraPresenter
import com.quanerex.android.remedies.services.UploadService
import com.quanerex.android.remedies.workers.UploadWorker
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByIntent
import com.tortadex.driver.waitFor
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * once confirmed, handed to the upload worker, which sends it to the server, where it is kept. Robolectric's camera has no device (the camera view reports that none is there, a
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

    private fun <T : Activity> open(intent: Intent, screen: Class<T>): T = openByIntent(screen, intent, R.style.Theme_Driver).get()

    private fun nextScreen(from: Activity): Intent {
        return await(step = Duration.ofMillis(50)) { shadowOf(from).nextStartedActivity }!!
    }

    @Test
    fun documentPictureIsTakenConfirmedAndUploaded() {
        AppStartSetup.connect(context)
        AppStartSetup.workManager(context)
        backend.putIdentityValidation("t-cam", listOf(
            """{"model_id":"documentation_front","deeplink":"meli://identity_validation/custom_camera",
               "camera_configuration":{"challenge_type":"documentation_front","use_upload_worker":true,"compression_rate":90,
                 "max_side_size":640,"min_side_size":480},
               "landing_step_view":{"assets":[{"type":"text","container":"body","value":"Place the front of your document"},
                 {"type":"cropped_rectangle","container":"figure"}],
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
        // The figure is drawn in its container and kept as the overlay that the camera's tasks redraw.
        assertTrue(binding.ivFigureContainer.getChildAt(0) === retrofit2.a.figureView)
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
        assertTrue(waitFor(Duration.ofMillis(50)) { presenter.state == CustomCameraPresenter.State.CONFIRMATION })
        assertEquals("Use this picture", camera.primaryButton!!.text.toString())
        assertEquals("40", presenter.exifData["original_image_width"])

        // Confirmed, the picture goes to the upload worker, which sends it to the validation's identity, where it is kept.
        camera.primaryButton!!.performClick()
        assertTrue(waitFor(Duration.ofMillis(50)) { presenter.state == CustomCameraPresenter.State.UPLOADING })
        assertTrue(waitFor(Duration.ofMillis(50)) { WorkManager.getInstance(context).getWorkInfosByTag(UploadWorker::class.java.name).get().isNotEmpty() })
        assertTrue(waitFor(Duration.ofMillis(50)) { backend.uploadedPhotos().isNotEmpty() })
        assertTrue(backend.requests().any { it.startsWith("POST /auth/identity/iv-t-cam/documentation/documentation_front") })
        assertEquals("false", presenter.params["automatically_captured"])
        assertEquals("upload_back_camera_mobile", presenter.params["image_source"])
    }

    /**
     * The landing's button shows the vanilla configuration's documents in a bottom sheet; the
     * document chosen and continue fetch that document's camera configuration, which the camera
     * then shows, and the choice goes with the upload.
     */
    @Test
    fun documentIsChosenInTheVanillaBottomSheet() {
        val choice = """{"action":"bottom_sheet_value","title":"%s"},"bottom_sheet_action":{"action":"challenge_vanilla_document_configuration","show_loading":true}"""
        backend.putIdentityValidation("t-van", listOf(
            """{"model_id":"documentation_front","deeplink":"meli://identity_validation/custom_camera",
               "vanilla_configurations":{"documents":{"title":"Which document?","action":{"action":"bottom_sheet_continue","title":"Continue"},
                 "documents":[{"id":"dni","action":${choice.format("DNI")}},{"id":"passport","action":${choice.format("Passport")}}]}},
               "landing_step_view":{"actions":[{"action":"show_vanilla_modal","title":"Choose document"}]}}""",
            """{"model_id":"documentation_front","deeplink":"meli://identity_validation/custom_camera",
               "landing_step_view":{"assets":[{"type":"text","container":"body","value":"Place your passport"}]}}"""))
        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-van")), CheckStepActivity::class.java)
        val camera = open(nextScreen(router), CustomCameraActivity::class.java)
        val presenter = camera.presenter as CustomCameraPresenter

        camera.primaryButton!!.performClick()
        val sheet = camera.supportFragmentManager.findFragmentById(R.id.iv_bottom_sheet_container) as BottomSheetFragment
        val passport = ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Passport", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertFalse(sheet.continueButton!!.isEnabled)
        passport.performClick()
        sheet.continueButton!!.performClick()

        assertTrue(waitFor(Duration.ofMillis(50)) { ((camera.binding as CustomCameraBinding).ivBodyContainer.getChildAt(0) as? TextView)?.text?.toString() == "Place your passport" })
        assertEquals("passport", backend.identityVanillaDocument("t-van"))
        assertEquals("passport", presenter.params[UploadService.CHALLENGE_VANILLA_DOCUMENT_ID])
        assertNull(camera.supportFragmentManager.findFragmentById(R.id.iv_bottom_sheet_container))
    }

    /**
     * Job F2 (model download): a camera configuration that allows detection fetches its model from
     * the configured URL as the camera opens and keeps it as a .tflite file, which goes to the
     * detector's load (TensorFlow Lite's native part is built for Android only, so no model runs here).
     */
    @Test
    fun detectionModelIsDownloadedAndKeptForTheDetector() {
        val model = ByteArray(5000) { (it % 251).toByte() }
        backend.putResource("models", "document_detector.tflite", model)
        backend.putIdentityValidation("t-model", listOf(
            """{"model_id":"documentation_front","deeplink":"meli://identity_validation/custom_camera",
               "object_detection":{"configuration":{"detection_is_allowed":true,
                 "model_url":"https://mobile.quanerex.com/remote_resources/models/document_detector.tflite"}},
               "landing_step_view":{"actions":[{"action":"activate_camera","title":"Start"}]}}"""))
        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-model")), CheckStepActivity::class.java)
        val camera = open(nextScreen(router), CustomCameraActivity::class.java)

        assertTrue(waitFor(Duration.ofMillis(50)) { ObjectDetector.modelFile != null })
        val kept = ObjectDetector.modelFile!!
        assertTrue(kept.name.endsWith(".tflite"))
        assertArrayEquals(model, kept.readBytes())
        assertFalse(camera.cameraWrapper!!.getObjectDetectionProcessor().detector.isBusy)
    }

    /** The circle-hole overlay that a screen's asset shows paints its dimming once a draw. */
    @Test
    fun theCircleHoleOverlayPaintsItsDimmingOnceADraw() {
        var paints = 0
        OverlayWithCircleHoleView(context).draw(object : Canvas() {
            override fun drawPaint(paint: Paint) { paints++ }
        })
        assertEquals(1, paints)
    }
}
