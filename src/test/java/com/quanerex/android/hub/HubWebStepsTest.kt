/*
 * Drives two hub screens under Robolectric by opening each through its link. The web landing is
 * checked for the URL its web view loaded and for the flags carried by its link and its page
 * configuration. The feedback congrats screen is checked for its text and for a close that happens
 * only after a delay. Each test pumps the main looper itself, so work posted by the screens runs
 * only when the test idles it.
 */
package com.quanerex.android.hub

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.quanerex.android.hub.ui.activity.feedback.HubFeedbackCongratsActivity
import com.quanerex.android.hub.ui.activity.webview.HubWebLandingActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.findText
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // A null blocker instance leaves setup empty; otherwise asynchronous mode is switched off
        // before the reset.
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
    }

    @Test
    fun theValvesWebLinkLoadsTheLandingPageInTheTransparentContainer() {
        val page = "https://www.marketplace.example/hub/registration/landing?contextual=normal&entity=pf"
        // The page URL is encoded into the url parameter, so its own ? and & stay inside that one
        // parameter instead of splitting the link's query.
        val activity = openByLink(HubWebLandingActivity::class.java, "meli://registration/landing/pf/webview?url=" + Uri.encode(page)).get()
        // Idling runs the posted work, so the web view has loaded before it is read; the shadow
        // records the last URL instead of fetching it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page, shadowOf(viewIn<WebView>(activity.window.decorView)!!).lastLoadedUrl)
        // The hub's defaults ride on the link that the page container reads.
        val data = activity.intent.data!!
        assertEquals("true", data.getQueryParameter("container_transparent"))
        assertEquals("true", data.getQueryParameter("back_button_for_transparent_header"))
        // Order counts: the transparent-container action must come first, then the back-button
        // action.
        assertEquals(listOf("container_transparent", "back_button_for_transparent_header"),
            activity.pageConfig.nativeActions.map { (it as com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction).action })
    }

    @Test
    fun theFeedbackCongratsShowsTheCreatedAccountAndClosesWithResultThree() {
        val controller = openByLink(HubFeedbackCongratsActivity::class.java, "meli://hub/feedback_congrats?contextual=normal&entity=pf")
        val activity = controller.get()
        assertTrue(findText(activity.window.decorView, "Your account is ready") != null)
        // Back does not finish the screen at once; the close is posted to the looper.
        activity.onBackPressed()
        assertTrue(!activity.isFinishing)
        // Advancing the looper clock by 1,300 ms runs the posted close. The delay is only bounded:
        // it is above zero and at most 1.3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_300))
        assertTrue(activity.isFinishing)
        // Result code 3 is what the screen hands back to its caller after the delayed close.
        assertEquals(3, shadowOf(activity).resultCode)
    }
}
