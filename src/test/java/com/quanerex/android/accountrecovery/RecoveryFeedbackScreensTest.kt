package com.quanerex.android.accountrecovery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

/**
 * Job J3: a challenge's page opens in the recovery's web view and answers its planner link; the orchestrator asks the backend
 * for the recovery's next step and opens the feedback screen that it names (on hold while a waiting period runs), and the
 * planner opens the congrats once no challenge is left; each screen's button goes home.
 */
@RunWith(RobolectricTestRunner::class)
class RecoveryFeedbackScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val home = "meli://accountrecovery/landing/?transaction_id=next"
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = backend.close()

    private fun open(intent: Intent): Activity {
        intent.setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    private fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Runs the main looper until the screen starts another one (the backend answers on another thread). */
    private fun nextStarted(activity: Activity): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started; backend saw ${backend.requests()}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Starts the email change recovery of user 42 from its landing and answers its first challenge's page. */
    private fun startRecovery(transactionId: String): Uri {
        val landing = open("meli://accountrecovery/landing/?transaction_id=$transactionId&user_id=42&close_callback=" + Uri.encode(home) + "&recovery_type=CHANGE_EMAIL")
        views(landing.window.decorView).first {
            it is TextView && it.text.toString() == app.getString(R.string.accountrecovery_title_email_change_landing)
        }.performClick()
        return answerPage(nextStarted(landing))
    }

    /**
     * Opens a web challenge's web view by its link. The web view loads the challenge's page, named under a domain that the
     * app's web container opens, with its planner link (redirect_url) in the page's address; the page is served here as the
     * web view would fetch it (Robolectric's web view fetches nothing), from the backend stand-in at its path, and its planner
     * link tells the backend the close callback. Gives the page's answer: that link with the code.
     */
    private fun answerPage(link: Intent): Uri {
        val web = open(link)
        shadowOf(Looper.getMainLooper()).idle()
        val page = Uri.parse(shadowOf(views(web.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
        assertEquals("www.marketplace.example", page.host)
        assertEquals("/planner/", Uri.parse(page.getQueryParameter("redirect_url")).path)
        val served = URL(backend.url() + page.encodedPath!!.removePrefix("/") + "?" + page.encodedQuery).openConnection() as HttpURLConnection
        served.instanceFollowRedirects = false
        assertEquals(302, served.responseCode)
        return Uri.parse(served.getHeaderField("Location"))
    }

    /** The screen that the orchestrator opens for the recovery's next step. */
    private fun orchestrate(transactionId: String): Activity {
        val orchestrator = open("meli://accountrecovery/orchestrator/?id=$transactionId&close_callback=" + Uri.encode(home))
        return open(nextStarted(orchestrator))
    }

    /** Shows the title as a text and the go-home label on its one button; the button opens the close callback. */
    private fun assertGoesHome(screen: Activity, title: String, button: String) {
        val all = views(screen.window.decorView)
        assertTrue(all.any { it is TextView && it !is Button && it.text.toString() == title })
        val go = all.filterIsInstance<Button>().single()
        assertEquals(button, go.text.toString())
        go.performClick()
        assertEquals(home, shadowOf(screen).nextStartedActivity?.data.toString())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onHoldShowsTheReviewAndGoesHome() {
        startRecovery("tx1")
        backend.holdRecovery("tx1", 12)
        val screen = orchestrate("tx1")
        assertNotNull(views(screen.window.decorView).find {
            it is TextView && it.text.toString() == app.getString(R.string.accountrecovery_msg_recovery_on_hold, 12)
        })
        assertGoesHome(screen, app.getString(R.string.accountrecovery_title_recovery_on_hold), app.getString(R.string.accountrecovery_button_ok_on_hold))
    }

    /**
     * Answers the three web challenges in a row: each page's address carries its planner link, which the page answers with
     * its code; each planner puts the answer and opens the next challenge's page, and after the last one the congrats.
     */
    @Test
    fun congratsShowsTheRecoveryDoneAndGoesHome() {
        var planner = startRecovery("tx2")
        repeat(2) {
            assertEquals("/planner/", planner.path)
            assertNotNull(planner.getQueryParameter("transaction_code"))
            planner = answerPage(nextStarted(open(Intent(Intent.ACTION_VIEW, planner))))
        }
        assertEquals("IDENTITY_VALIDATION", planner.getQueryParameter("challenge_id"))
        val congrats = nextStarted(open(Intent(Intent.ACTION_VIEW, planner)))
        assertGoesHome(open(congrats), app.getString(R.string.accountrecovery_title_congrats), app.getString(R.string.accountrecovery_go_home))
    }

    /** A planner link may name its challenge in any letter case: the planner puts the answer and opens the next challenge's page. */
    @Test
    fun aPlannerLinkWithALowerCaseChallengeIdOpensTheNextChallenge() {
        val planner = startRecovery("tx3")
        val challenge = planner.getQueryParameter("challenge_id")!!
        val lowerCase = Uri.parse(planner.toString().replace("challenge_id=$challenge", "challenge_id=" + challenge.lowercase()))
        val next = answerPage(nextStarted(open(Intent(Intent.ACTION_VIEW, lowerCase))))
        assertEquals("/planner/", next.path)
        assertNotEquals(challenge, next.getQueryParameter("challenge_id"))
    }
}
