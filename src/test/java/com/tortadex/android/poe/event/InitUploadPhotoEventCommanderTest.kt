package com.tortadex.android.poe.event

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.Backend
import com.tortadex.android.poe.model.NotificationData
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Job D6: the photo-upload step event uploads the cached photo in the background, then drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitUploadPhotoEventCommanderTest {


    @Test
    fun cachedPhotoIsUploadedAndDropped() {
        val app = RuntimeEnvironment.getApplication()
        // A logged-in driver's upload: every request carries the session's headers.
        AppStartSetup.startApp(app)
        signIn("mla")
        val photo = File(app.cacheDir, "driver.experience/photo_custom_cache/stop-7.jpg")
        photo.parentFile!!.mkdirs()
        photo.writeBytes(ByteArray(2048) { it.toByte() })
        // The upload waits for a validated network and runs at once only in the app's own process.
        AppStartSetup.connect(app, true)
        AppStartSetup.workManager(app)
        Backend.start().use { backend ->
            RestClientConfigurator().configure(app)

            InitUploadPhotoEventCommander(app).execute(InitUploadPhotoEvent("stop-7.jpg", "poe/v1/photos",
                NotificationData("Uploading photo", "Proof of delivery", null, null, "logistics://home")), null)

            val done = {
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("stop-7.jpg").get()
                    .let { infos -> infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED } }
            }
            assertTrue(waitFor(done = done))
            assertEquals(listOf("stop-7.jpg:2048"), backend.uploadedPhotos())
            assertFalse(photo.exists())
        }
    }
}
