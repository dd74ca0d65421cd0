package com.quanerex.android.accountrecovery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.URL

/**
 * Job J3: the orchestrator asks the backend for the recovery's next step and opens the feedback screen that it names (on hold
 * while a waiting period runs), and the planner opens the congrats once no challenge is left; each screen's button goes home.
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

    /**
     * Starts the email change recovery of user 42 from its landing, and loads its first challenge's page as the web view
     * does (Robolectric's web view fetches nothing); the page's planner link tells the backend the close callback.
     * Gives the link of the web view that the landing opens.
     */
    private fun startRecovery(transactionId: String): Uri {
        val landing = open("meli://accountrecovery/landing/?transaction_id=$transactionId&user_id=42&close_callback=" + Uri.encode(home) + "&recovery_type=CHANGE_EMAIL")
        views(landing.window.decorView).first {
            it is TextView && it.text.toString() == app.getString(R.string.accountrecovery_title_email_change_landing)
        }.performClick()
        val challenge = nextStarted(landing).data!!
        URL(challenge.getQueryParameter("url")).readText()
        return challenge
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
     * Answers the three challenges as their pages would: each page opens its planner link (redirect_url), with a code where
     * the planner asks one; each planner puts the answer and opens the next challenge, and after the last one the congrats.
     */
    @Test
    fun congratsShowsTheRecoveryDoneAndGoesHome() {
        var challenge = startRecovery("tx2")
        for (code in listOf("1", null, "1")) {
            val redirect = Uri.parse(challenge.getQueryParameter("redirect_url")
                ?: Uri.parse(challenge.getQueryParameter("url")).getQueryParameter("redirect_url"))
            val planner = open(Intent(Intent.ACTION_VIEW, if (code == null) redirect else redirect.buildUpon().appendQueryParameter("transaction_code", code).build()))
            challenge = nextStarted(planner).data!!
        }
        assertGoesHome(open(Intent(Intent.ACTION_VIEW, challenge)), app.getString(R.string.accountrecovery_title_congrats), app.getString(R.string.accountrecovery_go_home))
    }
}
