/*
 * Resolves the landing valve's link through the package manager and opens the landing by the
 * registration's native link with the site set to MLA. It then reads the description and footer
 * texts and presses Continue. The next started activity must carry the policy link, and that link
 * must resolve to the disclaimer web view, either directly or through an alias. setUp switches the
 * user blocker to synchronous and resets it before each test.
 */
package com.quanerex.android.hub

import android.content.Intent
import android.net.Uri
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.hub.ui.activity.landing.HubLandingActivity
import com.quanerex.android.hub.ui.activity.webview.HubDisclaimerWebViewActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.quanerex.android.commons.core.utils.CountryConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The hub's native landing: the landing valve's native link and the orchestrator's landing link
 * open it; it shows the registration's description and the login link, and Continue opens the
 * privacy policy step.
 */
@RunWith(RobolectricTestRunner::class)
class HubLandingTest {

    @Before
    fun setUp() {
        // Turning async off and resetting gives each test the blocker's starting state without
        // background work.
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
    }

    /**
     * The package is set so only this app's activities match. The class name comes from
     * resolveActivity, and the !! fails the test when no activity matches the link.
     */
    private fun resolve(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        return intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun theNativeLinkOpensTheLandingAndContinueOpensThePrivacyPolicy() {
        // The country is set before the landing opens, so it shows MLA's texts.
        CountryConfigManager.updateCountry(SiteId.MLA, RuntimeEnvironment.getApplication())
        assertEquals(HubLandingActivity::class.java.name, resolve("sample://hub.example/landing/pf?contextual=referral").component!!.className)
        val activity = openByLink(HubLandingActivity::class.java, "meli://registration/landing/pf/native?contextual=referral&invitation_id=i-7", R.style.Theme_Driver).get()
        val description = activity.findViewById<android.widget.TextView>(R.id.hub_landing_activity_description_tv)
        assertEquals("Create your account to start delivering.", description.text.toString())
        val footer = activity.findViewById<android.widget.TextView>(R.id.hub_landing_activity_footer_tv)
        assertEquals("Already registered? Log in", footer.text.toString())

        // The click starts the next screen without showing it. Robolectric records that intent,
        // which is read below.
        activity.findViewById<android.view.View>(R.id.hub_landing_activity_continue_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("meli://registration/policy", next.data.toString())
        val app = RuntimeEnvironment.getApplication()
        // The component is cleared so the intent is resolved again from its link, the way the
        // system would resolve it.
        val target = app.packageManager.resolveActivity(Intent(next).setComponent(null), 0)!!.activityInfo
        // An activity-alias resolves with the alias as its name and the real class in
        // targetActivity. Either form names the disclaimer screen.
        assertTrue(target.targetActivity == HubDisclaimerWebViewActivity::class.java.name || target.name == HubDisclaimerWebViewActivity::class.java.name)
    }
}
