package com.quanerex.android.accountrecovery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.tortadex.driver.R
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

/** Job J3: the on-hold and congrats links that the recovery server sends open their feedback screens, whose button goes home. */
@RunWith(RobolectricTestRunner::class)
class RecoveryFeedbackScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val home = "meli://accountrecovery/landing/?transaction_id=next"

    @Before
    fun setUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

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
        val screen = open("meli://accountrecovery/on_hold/?transaction_id=tx1&user_id=42&close_callback=" + Uri.encode(home) + "&remaining_hours=12")
        assertNotNull(views(screen.window.decorView).find {
            it is TextView && it.text.toString() == app.getString(R.string.accountrecovery_msg_recovery_on_hold, 12)
        })
        assertGoesHome(screen, app.getString(R.string.accountrecovery_title_recovery_on_hold), app.getString(R.string.accountrecovery_button_ok_on_hold))
    }

    @Test
    fun congratsShowsTheRecoveryDoneAndGoesHome() {
        val screen = open("meli://accountrecovery/congrats/?transaction_id=tx2&user_id=42&close_callback=" + Uri.encode(home) + "&recovery_type=CHANGE_EMAIL")
        assertGoesHome(screen, app.getString(R.string.accountrecovery_title_congrats), app.getString(R.string.accountrecovery_go_home))
    }
}
