package com.quanerex.android.remedy.challenges.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.challenges.fragments.OptionFragment
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job (KYC challenge engine): the landing's button opens meli://kyc_challenge, whose screen fetches
 * the flow's first challenge and shows it in its fragment; the picked option is posted and the next
 * challenge replaces it.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeActivityTest {

    @Test
    fun theChallengeLinkShowsTheFirstChallengeAndPostsThePickedOption() {
        val app = RuntimeEnvironment.getApplication()
        UoFlowHost.withBackend(app) { backend ->
            backend.putKycFlow("seller_onboarding",
                mapOf("title" to "Verify your identity", "primary_button" to mapOf("label" to "Start", "type" to "deeplink", "link" to "meli://kyc_challenge")),
                listOf(mapOf("id" to "doc", "track_id" to "doc", "type" to "option", "bar_title" to "Your document",
                        "option" to mapOf("title" to "Which document do you have?", "values" to listOf(
                            mapOf("id" to "dni", "label" to "DNI", "value" to "dni"), mapOf("id" to "passport", "label" to "Passport", "value" to "passport")))),
                    mapOf("id" to "home", "track_id" to "home", "type" to "option",
                        "option" to mapOf("title" to "Where do you live?", "values" to listOf(mapOf("id" to "house", "label" to "House", "value" to "house"))))),
                null)
            val landingLink = Intent(Intent.ACTION_VIEW, Uri.parse("meli://kyc?initiative=seller_onboarding&landing=true&callback=meli://done")).setPackage(app.packageName)
            val landing = Robolectric.buildActivity(KycLandingActivity::class.java, landingLink).also { it.get().setTheme(R.style.Theme_Driver) }.setup().get()
            val start = landing.findViewById<AndesButton>(R.id.remedy_landing_primary_button)
            UoFlowHost.await { start.takeIf { landing.findViewById<View>(R.id.remedy_kyc_landing_container).visibility == View.VISIBLE } }
            start.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val link = shadowOf(landing).nextStartedActivity
            assertEquals(ChallengeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

            val (screen, fragment) = UoFlowHost.openChallengeScreen<OptionFragment>(link)
            val options = fragment.requireView().findViewById<RecyclerView>(R.id.option_recycler)
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 480, 800)
            assertEquals(2, options.adapter!!.itemCount)
            assertEquals("DNI", (options.getChildAt(0) as TextView).text.toString())

            options.getChildAt(1).performClick()
            UoFlowHost.await { (screen.mainViewModel.initState.d() as ChallengeResponse?)?.takeIf { it.challenge.id == "home" } }
            assertTrue(backend.kycAnswers("seller_onboarding").single().contains("\"passport\""))
            assertEquals(1, (screen.supportFragmentManager.findFragmentByTag("ChallengeActivity") as OptionFragment)
                .requireView().findViewById<RecyclerView>(R.id.option_recycler).adapter!!.itemCount)
        }
    }
}
