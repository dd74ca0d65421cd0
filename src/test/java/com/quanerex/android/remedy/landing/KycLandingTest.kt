package com.quanerex.android.remedy.landing

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job F1 (KYC landing): the kyc link with landing=true shows the landing that the server gives for
 * the link's initiative, whose button opens its link with the link's queries; without landing it
 * opens the challenge link at once.
 */
@RunWith(RobolectricTestRunner::class)
class KycLandingTest {

    private fun open(link: String): KycLandingActivity {
        val app = RuntimeEnvironment.getApplication()
        // What the app's start sets up: storage (authentication, attestation), the authentication library, a network.
        UoFlowHost.startApp(app)
        RestClientConfigurator().configure(app)
        return openByLink(KycLandingActivity::class.java, link, R.style.Theme_Driver).get()
    }

    @Test
    fun landingOfTheInitiativeShowsItsTitleAndButton() {
        Backend.start().use { backend ->
            backend.putKycFlow("seller_onboarding",
                mapOf("title" to "Verify your identity", "description" to "It takes two minutes",
                    "primary_button" to mapOf("label" to "Start", "type" to "deeplink", "link" to "meli://kyc_challenge")),
                listOf(mapOf("id" to "doc", "track_id" to "doc", "type" to "option")), null)
            val screen = open("meli://kyc?initiative=seller_onboarding&landing=true&callback=meli://done")
            val landing = screen.findViewById<View>(R.id.remedy_kyc_landing_container)
            waitFor { landing.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, landing.visibility)
            assertEquals("Verify your identity", screen.findViewById<TextView>(R.id.remedy_landing_title).text.toString())
            assertEquals("It takes two minutes", screen.findViewById<TextView>(R.id.remedy_landing_description).text.toString())
            val start = screen.findViewById<AndesButton>(R.id.remedy_landing_primary_button)
            assertEquals(View.VISIBLE, start.visibility)
            assertEquals("Start", start.text.toString())
            assertEquals(View.GONE, screen.findViewById<View>(R.id.remedy_landing_secondary_button).visibility)
            // The button's link carries the link's queries, all but landing.
            start.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(screen).nextStartedActivity.data!!
            assertEquals("kyc_challenge", opened.host)
            assertEquals("seller_onboarding", opened.getQueryParameter("initiative"))
            assertEquals("meli://done", opened.getQueryParameter("callback"))
            assertNull(opened.getQueryParameter("landing"))
        }
    }

    @Test
    fun withoutLandingTheChallengeOpensAtOnce() {
        val screen = open("meli://kyc?initiative=seller_onboarding&callback=meli://done")
        assertEquals("meli://kyc_challenge", shadowOf(screen).nextStartedActivity.data.toString())
    }
}
