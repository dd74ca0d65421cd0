/*
 * Drives the deliver module's camera step under Robolectric with native graphics, so bitmaps
 * really encode and decode. Each test loads a flux flow into its own Backend, opens the deliver
 * tab by its link and polls the nav host's primary navigation fragment. The first test checks the
 * destination, the fragment class and the permission that the screen asked for. The second grants
 * the permissions and feeds a JPEG into the CameraView. It waits until the save chain moves the
 * flow to done_step, then decodes the stored file to check its size and where its white pixels
 * are.
 */
package com.tortadex.android.deliver

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import backend.Backend
import com.otaliastudios.cameraview.CameraPictures
import com.otaliastudios.cameraview.CameraView
import com.tortadex.android.deliver.mvvm.CameraFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Job E2, deliver's camera step: the deliver flow's `camera_layout` step is the camera screen, which asks the
 * platform for the storage permission that the photo needs; a photo taken there gets its watermark and is stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliverCameraStepTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own Backend with its own
     * flows and recorded requests.
     */
    private val backend = Backend.start()

    /**
     * Closing after every test keeps one test's Backend from outliving it.
     */
    @After
    fun tearDown() = backend.close()

    @Test
    fun theCameraStepAsksForTheStoragePermission() {
        // The step's only component is a paragraph whose id is "title", so a view tagged "title"
        // shows that the camera step has rendered.
        backend.putFluxFlow("/shipping/MLB/stops/deliver/mobile", """{
            "photo": {"id": "photo", "ui_type": "camera_layout", "component_order": ["title"],
              "components": {"title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Foto del paquete"}}}, "data": {}}}""", "photo")
        val host = openModuleTab("logistics://stops-deliver")
        // This is a lambda rather than a value because the primary navigation fragment changes as
        // the flow navigates, so each call reads the current one.
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        // The component's id is used as its view tag, which is how findViewWithTag finds it.
        waitFor { shown()?.view?.findViewWithTag<View>("title") != null }

        assertEquals(R.id.deliver_camera_step, host.navController.currentDestination?.id)
        assertEquals(CameraFragment::class.java, shown()!!.javaClass)
        // A missing request gives null through the safe calls, so the assertion below fails with a
        // message instead of throwing a NullPointerException.
        val asked = shadowOf(host.requireActivity()).lastRequestedPermission
        // The screen must ask for exactly one permission, WRITE_EXTERNAL_STORAGE, and not for
        // CAMERA in the same request.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked?.requestedPermissions?.toList())
    }

    @Test
    fun aPhotoTakenOnTheCameraStepIsWatermarkedAndStored() {
        // Both permissions are granted before the screen opens, so it goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The chain under test: PHOTO_TAKEN_EVENT posts TAKEN, the component observes TAKEN with
        // SAVE_PHOTO_EVENT, saving then posts SAVED, and the step maps SAVED to connection "done",
        // which leads to done_step. Reaching done_step therefore shows that the save finished.
        backend.putFluxFlow("/shipping/MLB/stops/deliver/mobile", """{
            "photo": {"id": "photo", "ui_type": "camera_layout", "component_order": ["camera"],
              "components": {"camera": {"id": "camera", "ui_type": "camera_component", "data": {"output": "photo",
                "file_name": "stop-7.jpg", "storage_location": "PRIVATE", "image_watermarks": {"lines": ["Stop 7"]},
                "postable_events": {"PHOTO_TAKEN_EVENT": "TAKEN", "PHOTO_SAVED_EVENT": "SAVED"},
                "observed_events": {"TAKEN": {"event_type": "SAVE_PHOTO_EVENT"}}}}},
              "connections": {"done": {"id": "done", "next_step": "done_step"}},
              "data": {"observer_events": {"SAVED": [{"event_type": "CONNECTION_EVENT", "connection_id": "done"}]}}},
            "done_step": {"id": "done_step", "ui_type": "done", "component_order": [], "components": {}, "data": {}}}""", "photo")
        val host = openModuleTab("logistics://stops-deliver")
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        // The wait searches the whole view tree of the step for a CameraView.
        waitFor { shown()?.view?.let { viewIn<CameraView>(it) } != null }

        // The camera takes the picture (the host has none): a black 600 x 800 JPEG.
        val jpeg = ByteArrayOutputStream().also {
            // An all-black 600 x 800 bitmap compressed at quality 90, so any bright pixel in the
            // stored file must come from the watermark.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // The bytes are handed to the view together with their width and height, as a captured
        // picture would be.
        CameraPictures.deliver(viewIn<CameraView>(shown()!!.requireView())!!, jpeg, 600, 800)
        // The camera step's fragment is replaced once the connection fires, so the wait reads the
        // step id from the newly shown fragment's arguments.
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "done_step" }

        assertEquals("done_step", shown()?.arguments?.getString("EXTRA_STEP_ID"))
        // walk() descends through every folder under cacheDir, and single() fails if there is no
        // stop-7.jpg or more than one. This pins the PRIVATE storage location to the cache
        // directory.
        val stored = RuntimeEnvironment.getApplication().cacheDir.walk().single { it.name == "stop-7.jpg" }
        val photo = BitmapFactory.decodeFile(stored.path)
        // The stored photo is larger than the input but keeps the 3:4 ratio: 600 x 1.28 = 768 and
        // 800 x 1.28 = 1024.
        assertEquals(768 to 1024, photo.width to photo.height)
        // The watermark's line, in white, along the bottom; the rest of the picture stays black.
        val white = { ys: IntRange -> ys.any { y -> (0 until 300).any { x -> Color.red(photo.getPixel(x, y)) > 200 } } }
        // Rows 940 to 1000 lie within the bottom 84 rows of the 1024-row picture.
        assertTrue(white(940..1000))
        // No bright pixel may appear in the upper rows, so the watermark is drawn only along the
        // bottom.
        assertTrue(!white(0..900))
    }
}
