package com.quanerex.android.remedy.unified_onboarding

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity
import com.quanerex.android.remedy.core.networking.NetworkingUtils
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.data.repositories.ChallengeRepository
import com.quanerex.android.remedy.data.source.remote.services.OnboardingFlowService
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.models.KycData
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A plain host for the unified onboarding's challenges, doing what the challenge engine does for
 * them: the app's storage and network, the "uo" flow's view model on the remedy factory, the
 * flow's first challenge fetched and shown in its fragment, and a posted answer sent on.
 */
class UoFlowHost(initiative: String) {

    val activity: AppCompatActivity
    val mainViewModel: MainViewModel
    val first: ChallengeResponse

    init {
        val app = RuntimeEnvironment.getApplication()
        startApp(app)
        RestClientConfigurator().configure(app)
        // As a remedy screen does: the shared onboarding client, built once.
        NetworkingUtils.instance.let {
            if (it.service == null) {
                val builder = RestClient.newBuilder("https://api.wallet.example/")
                it.configureClient(builder, app)
                it.service = builder.create(OnboardingFlowService::class.java)
            }
        }
        // The repository is a process-wide singleton of the first flow's data source.
        ChallengeRepository.instance = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Driver)
        activity = controller.setup().get()
        RemedyViewModelFactory.instance.kycData = KycData(initiative, "app://done", "uo", false, false, mapOf("from" to "uo"), null)
        mainViewModel = ViewModelProvider(activity, RemedyViewModelFactory.instance).get(MainViewModel::class.java)
        mainViewModel.initialize()
        first = (await { mainViewModel.linkableLiveData.d() as Success? }.data as ChallengeResponse)
    }

    /** The engine's step for a challenge of the fragment's type: the response becomes the initial state, then the screen. */
    fun show(fragment: Fragment) {
        mainViewModel.initState.k(first)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "ChallengeActivity").commitNow()
        idle()
    }

    /** The engine's step for a posted value: it is sent as the challenge's answer; the next challenge comes back. */
    fun send(value: String): ChallengeResponse {
        mainViewModel.linkableLiveData.k(null)
        mainViewModel.sendChallenge(ChallengeBody(first.challenge.id, value, first.challenge.type))
        return await { mainViewModel.linkableLiveData.d() as Success? }.data as ChallengeResponse
    }

    fun close() {
        ChallengeRepository.instance = null
        RemedyViewModelFactory.instance.kycData = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T> await(read: () -> T?): T = Companion.await(read = read)

    companion object {
        /** Runs the main looper by [idle] until [read] gives a value, within 10 seconds. */
        fun <T> await(idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, read: () -> T?): T {
            val until = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < until) {
                idle()
                read()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("no value in time")
        }

        /** The challenge screen opened by [link], and its challenge fragment of type [F] once the engine shows it. */
        inline fun <reified F : Fragment> openChallengeScreen(link: Intent, noinline idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }): Pair<ChallengeActivity, F> {
            val controller = Robolectric.buildActivity(ChallengeActivity::class.java, link)
            controller.get().setTheme(R.style.Theme_Driver)
            val screen = controller.setup().get()
            return screen to await(idle) { screen.supportFragmentManager.findFragmentByTag("ChallengeActivity") as? F }
        }

        /** The app started for KYC, then [test] run against the backend stand-in, to which the REST clients point. */
        fun withBackend(app: Application, test: (Backend) -> Unit) {
            startApp(app)
            Backend.start().use { backend ->
                RestClientConfigurator().configure(app)
                test(backend)
            }
        }

        /** What the app's start sets up for KYC: storage (authentication, attestation), the authentication library, a network. */
        fun startApp(app: Application) {
            AppStartSetup.startApp(app, AttestationStorageKeys())
            AppStartSetup.connect(app)
        }
    }
}
