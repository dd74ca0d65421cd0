/*
 * Runs the hub orchestrator against a local backend whose hub holds an entity's list of steps.
 * start() sets the site and opens the orchestrator's start link. Every later link goes to the same
 * running screen through newIntent. nextOpened polls the shadow for the next activity started for
 * a result, so each step's page, the finish link and the congrats are checked in the order the
 * orchestrator starts them. The second test then runs the congrats screen itself and passes its
 * result back, which must sign the driver in and clear the kept registration id.
 */
package com.quanerex.android.hub

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import android.os.Looper
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.hub.ui.activity.HubOrchestratorActivity
import com.quanerex.android.hub.ui.activity.feedback.HubFeedbackCongratsActivity
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * Job 10 (registration hub orchestrator): the start link opens an attempt on the hub API, keeps
 * its id and opens its first step's page; a completed step's link sends the step and
 * opens the page of the next one; once the steps are done, the finish link completes the attempt and its congrats
 * signs the new driver in.
 */
@RunWith(RobolectricTestRunner::class)
class HubOrchestratorTest {

    /**
     * Each test instance starts its own backend. tearDown closes it.
     */
    private val backend = Backend.start()

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
    }

    @After
    fun tearDown() = backend.close()

    private fun link(uri: String): Intent {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
        // Asserting the resolution here makes each test fail early if a link would reach another
        // screen.
        assertEquals(HubOrchestratorActivity::class.java.name,
            context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return intent
    }

    /**
     * await polls until the shadow reports a started activity. The !! fails the test if none shows
     * up.
     */
    private fun nextOpened(screen: ShadowActivity): ShadowActivity.IntentForResult = await { screen.nextStartedActivityForResult }!!

    /**
     * The site must be set before the start link is opened, so the attempt is made for MLA.
     */
    private fun start(): ActivityController<HubOrchestratorActivity> {
        CountryConfigManager.updateCountry(SiteId.MLA, RuntimeEnvironment.getApplication())
        return openByLink(HubOrchestratorActivity::class.java, "meli://hub.example/start?contextual=normal", R.style.Theme_Driver)
    }

    @Test
    fun startOpensTheFirstStepAndACompletedStepOpensTheNext() {
        backend.hub.putSteps("pf", "email", "phone", "password")
        val controller = start()
        val screen = shadowOf(controller.get())

        val first = nextOpened(screen)
        // The request code under which the orchestrator opens step pages. The congrats result
        // below comes back through the same path.
        assertEquals(7428, first.requestCode)
        assertEquals("https://www.marketplace.example/hub/registration/steps/email", first.intent.data!!.getQueryParameter("url"))
        // single() needs exactly one attempt on the backend, and the view model must keep that
        // same id.
        val registrationId = backend.hub.attempts().single()
        assertEquals(registrationId, controller.get().hubOrchestratorViewModel.repository!!.getRegistrationId())

        controller.newIntent(link("meli://hub.example/complete_step?step_id=email&transaction_code=driver%40example.com"))
        val next = nextOpened(screen)
        assertEquals("https://www.marketplace.example/hub/registration/steps/phone", next.intent.data!!.getQueryParameter("url"))
        // The sent step leaves the pending list. Of email, phone and password, only phone and
        // password remain.
        assertEquals(listOf("phone", "password"), backend.hub.pendingSteps(registrationId))
    }

    @Test
    fun theCongratsOfACompletedRegistrationSignsTheDriverIn() {
        backend.hub.putSteps("pf", "email", "password")
        val controller = start()
        val screen = shadowOf(controller.get())
        nextOpened(screen)
        controller.newIntent(link("meli://hub.example/complete_step?step_id=email&transaction_code=driver%40example.com"))
        nextOpened(screen)
        controller.newIntent(link("meli://hub.example/complete_step?step_id=password&transaction_code=pw-7"))
        // Once no steps are left, the orchestrator opens the finish link instead of a step page.
        assertEquals("meli://hub.example/finish", nextOpened(screen).intent.dataString)

        controller.newIntent(link("meli://hub.example/finish"))
        val congrats = nextOpened(screen).intent
        assertEquals("meli://hub/feedback_congrats?contextual=normal&entity=pf", congrats.dataString)
        val feedback = openByIntent(HubFeedbackCongratsActivity::class.java, Intent(congrats)).get()
        // Advances the main looper clock by 1.3 s, so the congrats screen's delayed work runs and
        // sets its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_300))
        // Hands that result to the orchestrator as it would get it back for the congrats intent.
        screen.receiveResult(congrats, shadowOf(feedback).resultCode, null)

        val session = SessionManager2.getSession()!!
        val registrationId = backend.hub.attempts().single()
        // The session comes from the backend's answer. Its token contains the attempt's id, for
        // example "hub-app-token-" followed by the id that attempts() returned.
        assertEquals(listOf("DRIVER", "MLA", "hub-app-token-$registrationId"), listOf(session.nickname, session.siteId, session.accessToken))
        // A null id after sign-in shows the repository forgets the finished attempt.
        assertEquals(null, controller.get().hubOrchestratorViewModel.repository!!.getRegistrationId())
    }
}
