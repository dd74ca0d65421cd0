/*
 * Enqueues the upload worker with the input keys that the camera's confirm step supplies, and
 * watches the default event bus for its outcome. It expects exactly one success event, one photo
 * at the backend and a request path that carries the identity id, the challenge type and the flow
 * query.
 */
package com.quanerex.android.remedies.workers

import android.graphics.Bitmap
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import backend.Backend
import com.quanerex.android.remedies.events.UploadEvent
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Job F2: the upload worker, enqueued with the inputs that the custom camera's confirm step gives it
 * (WorkManager runs it in the app's process), sends the captured document picture to the identity
 * server and posts the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {

    /**
     * Filled by onUploadEvent; read by waitFor and the assertions after it.
     */
    val events = mutableListOf<UploadEvent>()

    /**
     * Called only because the test instance registers itself on the default EventBus before
     * enqueuing.
     */
    @Subscribe
    fun onUploadEvent(event: UploadEvent) {
        events.add(event)
    }

    @Test
    fun pictureIsUploadedAndSuccessPosted() {
        val app = RuntimeEnvironment.getApplication()
        // Both setups run before WorkManager.getInstance is called below.
        AppStartSetup.connect(app)
        AppStartSetup.workManager(app)
        // A real 40 x 30 JPEG in the cache dir; its file URI goes to the worker as
        // imageFileLocation.
        val picture = File(app.cacheDir, "front.jpg")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        EventBus.getDefault().register(this)
        // use closes the backend when the block ends, even if an assertion inside it fails.
        Backend.start().use { backend ->
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(UploadWorker::class.java).setInputData(workDataOf(
                "headers" to "{\"X-Flow\":\"iv\"}",
                "custom_camera_metadata" to "{\"imageSource\":\"camera\"}",
                "image_source" to "camera",
                "imageFileLocation" to Uri.fromFile(picture).toString(),
                "identity_id" to "id-1",
                "challenge_type" to "documentation_front",
                "flow" to "iv")).build())

            waitFor { events.isNotEmpty() }
            assertEquals(UploadEvent.Type.SUCCESS, events.single().type)
            assertEquals(1, backend.uploadedPhotos().size)
            assertTrue(backend.requests().any { it.startsWith("POST /auth/identity/id-1/documentation/documentation_front") && it.contains("flow=iv") })
        }
    }
}
