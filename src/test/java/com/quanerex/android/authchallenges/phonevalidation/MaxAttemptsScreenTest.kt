/*
 * Starts a backend, stores a small PNG there as a remote image resource, opens the max-attempts
 * screen by its deep link, and waits for the screen's image view to get a drawable. It then checks
 * that the link's entity reached the tracker and that the button finishes the screen. The backend
 * stays open until the image has arrived, because that image is served from it.
 */
package com.quanerex.android.authchallenges.phonevalidation

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import backend.Backend
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.PVMaxAttemptsExceededActivity
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

/**
 * Job F4 (phone validation, max attempts): the max-attempts link opens the blocking screen, which
 * shows the hourglass image from the remote resources server and closes from its button.
 */
@RunWith(RobolectricTestRunner::class)
class MaxAttemptsScreenTest {

    @Test
    fun maxAttemptsLinkOpensTheBlockingScreenWithItsRemoteImage() {
        val backend = Backend.start()
        // A 4x4 ARGB bitmap compressed to PNG gives real image bytes that the screen can decode;
        // the quality of 100 has no effect on PNG output.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        backend.putResource("image", "registration_authchallanges_pv_max_attempts_hourglass", png)

        val screen = openByLink(PVMaxAttemptsExceededActivity::class.java, "marketapp://phone_validation/max_attempts?contextual=normal&entity=pj",
            R.style.Theme_Driver).get()
        val image = screen.findViewById<ImageView>(R.id.max_attempts_iv)
        // The image loads asynchronously, so the test waits for the drawable before it closes the
        // backend.
        waitFor { image.drawable != null }
        backend.close()
        assertNotNull(image.drawable)
        // The link's entity=pj becomes the tracker's flow type.
        assertEquals("pj", screen.tracker.flowType)

        val button = screen.findViewById<TextView>(R.id.max_attempts_button)
        button.performClick()
        assertTrue(screen.isFinishing)
    }
}
