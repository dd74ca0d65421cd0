package com.quanerex.android.remedy.mvvm.viewmodels

import android.app.Application
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.responses.LandingResponse
import com.quanerex.android.remedy.models.KycData
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The KYC landing and challenge engine against the server: the landing of the link's initiative,
 * then its challenges one by one, each answer posted moving to the next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KycChallengeFlowTest {

    @Test
    fun landingThenChallengesOfTheInitiative() {
        val app = RuntimeEnvironment.getApplication()
        // What the app's start sets up: storage (authentication, attestation) and the authentication library.
        UoFlowHost.withBackend(app) { backend ->
            backend.putKycFlow("seller_onboarding",
                mapOf("title" to "Verify your identity", "primary_button" to mapOf("label" to "Start", "type" to "deeplink", "link" to "app://kyc/challenge")),
                listOf(mapOf("id" to "doc", "track_id" to "doc", "type" to "option"), mapOf("id" to "tyc", "track_id" to "tyc", "type" to "tyc")),
                null)
            // As the remedy screens do: the shared client against the KYC server, the shared factory with the link's data.
            AbusePreventionNetworkClientHolder.abusePreventionClient.init(app, "https://api.marketplace.example/kyc-middle-end/")
            val factory = RemedyViewModelFactory.instance
            factory.kycData = KycData("seller_onboarding", "app://done", "kyc", true, false, mapOf("initiative" to "seller_onboarding"), null)

            val landingViewModel = factory.create(LandingViewModel::class.java)
            landingViewModel.liveData
            landingViewModel.requestLanding()
            val landing = UoFlowHost.await { landingViewModel.landingState.d() as LandingResponse? }.landing!!
            assertEquals("Verify your identity", landing.title)
            assertEquals("Start", landing.primaryButton!!.label)

            val mainViewModel = factory.create(MainViewModel::class.java)
            mainViewModel.initialize()
            val first = UoFlowHost.await { mainViewModel.linkableLiveData.d() as Success? }.data as ChallengeResponse
            assertEquals("option", first.challenge.type)

            mainViewModel.linkableLiveData.k(null)
            mainViewModel.sendChallenge(ChallengeBody("doc", "dni", "option"))
            val second = UoFlowHost.await { mainViewModel.linkableLiveData.d() as Success? }.data as ChallengeResponse
            assertEquals("tyc", second.challenge.type)
            assertTrue(backend.kycAnswers("seller_onboarding").single().contains("\"value\":\"dni\""))
        }
    }
}
