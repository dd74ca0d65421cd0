package com.quanerex.android.hub

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.quanerex.android.hub.ui.activity.feedback.HubFeedbackCongratsActivity
import com.quanerex.android.hub.ui.activity.webview.HubWebLandingActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.findText
import com.tortadex.driver.viewIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Jobs 12 and 13: the landing valve's web link opens the hub's web landing on its page, and the
 * hub's feedback congrats shows the account-created feedback and then closes with result 3.
 */
@RunWith(RobolectricTestRunner::class)
class HubWebStepsTest {

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
    }

    private fun resolve(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
    }

    @Test
    fun theValvesWebLinkLoadsTheLandingPageInTheTransparentContainer() {
        val page = "https://www.marketplace.example/hub/registration/landing?contextual=normal&entity=pf"
        val intent = resolve("meli://registration/landing/pf/webview?url=" + Uri.encode(page))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(HubWebLandingActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(HubWebLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page, shadowOf(viewIn<WebView>(activity.window.decorView)!!).lastLoadedUrl)
        // The hub's defaults ride on the link that the page container reads.
        val data = activity.intent.data!!
        assertEquals("true", data.getQueryParameter("container_transparent"))
        assertEquals("true", data.getQueryParameter("back_button_for_transparent_header"))
        assertEquals(listOf("container_transparent", "back_button_for_transparent_header"),
            activity.pageConfig.nativeActions.map { (it as com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction).action })
    }

    @Test
    fun theFeedbackCongratsShowsTheCreatedAccountAndClosesWithResultThree() {
        val intent = resolve("meli://hub/feedback_congrats?contextual=normal&entity=pf")
        val app = RuntimeEnvironment.getApplication()
        assertEquals(HubFeedbackCongratsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val controller = Robolectric.buildActivity(HubFeedbackCongratsActivity::class.java, intent).setup()
        val activity = controller.get()
        assertTrue(findText(activity.window.decorView, "Your account is ready") != null)
        activity.onBackPressed()
        assertTrue(!activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_300))
        assertTrue(activity.isFinishing)
        assertEquals(3, shadowOf(activity).resultCode)
    }
}
