package com.quanerex.android.authchallenges.phonevalidation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import backend.Backend
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.PVMaxAttemptsExceededActivity
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * Job F4 (phone validation, max attempts): the max-attempts link opens the blocking screen, which
 * shows the hourglass image from the remote resources server and closes from its button.
 */
@RunWith(RobolectricTestRunner::class)
class MaxAttemptsScreenTest {

    @Test
    fun maxAttemptsLinkOpensTheBlockingScreenWithItsRemoteImage() {
        val context = RuntimeEnvironment.getApplication()
        val backend = Backend.start()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        backend.putResource("image", "registration_authchallanges_pv_max_attempts_hourglass", png)
        RemoteResources.initialize(context)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("marketapp://phone_validation/max_attempts?contextual=normal&entity=pj"))
        link.setPackage(context.packageName)
        val resolved = context.packageManager.resolveActivity(link, 0)
        assertEquals(PVMaxAttemptsExceededActivity::class.java.name, resolved?.activityInfo?.name)

        val controller = Robolectric.buildActivity(PVMaxAttemptsExceededActivity::class.java, link)
        controller.get().setTheme(R.style.Theme_Driver)
        val screen = controller.setup().get()
        val image = screen.findViewById<ImageView>(R.id.max_attempts_iv)
        val end = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        backend.close()
        assertNotNull(image.drawable)
        assertEquals("pj", screen.tracker.flowType)

        val button = screen.findViewById<TextView>(R.id.max_attempts_button)
        button.performClick()
        assertTrue(screen.isFinishing)
    }
}
