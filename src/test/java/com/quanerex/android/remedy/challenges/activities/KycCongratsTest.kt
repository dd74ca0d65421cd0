package com.quanerex.android.remedy.challenges.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.remedy.data.source.LocalDataSource
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.openByIntent
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job F1 (KYC congrats): once the flow ends, the congrats link shows the congrats that the server
 * gives for the flow's initiative, and its button leaves through the button's link, marking the
 * landing finished.
 */
@RunWith(RobolectricTestRunner::class)
class KycCongratsTest {

    private fun setUpApp() {
        val app = RuntimeEnvironment.getApplication()
        // What the app's start sets up: storage (authentication, attestation), the authentication library, a network.
        UoFlowHost.startApp(app)
        RestClientConfigurator().configure(app)
    }

    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent): T = openByIntent(type, intent, R.style.Theme_Driver).get()

    @Test
    fun congratsOfTheFlowShowsAndItsButtonLeavesThroughItsLink() {
        setUpApp()
        LocalDataSource.getInstance(RuntimeEnvironment.getApplication()).removeKey("landing_status")
        Backend.start().use { backend ->
            backend.putKycFlow("seller_onboarding", null, listOf(),
                mapOf("title" to "You are verified", "description" to "You can now sell", "icon" to "check",
                    "style" to "default", "timer" to 0,
                    "primary_button" to mapOf("label" to "Go on", "type" to "deeplink", "link" to "meli://done/ok")))
            // The flow's link stores the flow's data, as the app's start does.
            val landing = start(KycLandingActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("meli://kyc?initiative=seller_onboarding&congrats=true&callback=meli://done")))
            assertEquals("kyc_challenge", shadowOf(landing).nextStartedActivity.data!!.host)
            // What the challenge screen opens when the flow answers success.
            val screen = start(CongratsActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("meli://kyc_congrats")).putExtra("EXTRA_DEEPLINK_CALLBACK", "meli://done"))
            val root = screen.findViewById<View>(R.id.remedy_main_view)
            waitFor { viewIn<AndesFeedbackScreenView>(root) != null }
            val congrats = viewIn<AndesFeedbackScreenView>(root)
            assertNotNull(congrats)
            assertEquals(View.VISIBLE, root.visibility)
            assertEquals("You are verified", congrats!!.titleView.text.toString())
            assertEquals("You can now sell", congrats.descriptionView.text.toString())
            val button = viewIn<AndesButton>(congrats)!!
            assertEquals("Go on", button.text.toString())
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("meli://done/ok", shadowOf(screen).nextStartedActivity.data.toString())
            assertEquals("finish", LocalDataSource.getInstance(screen).getString("landing_status"))
        }
    }
}
