package com.quanerex.android.hub

import android.widget.TextView
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView
import com.quanerex.android.hub.ui.activity.RegistrationLegacyRedirectActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * errorhandler's andes error screens where the hub shows them: a legacy redirect whose link no
 * screen opens shows the server error with the code to give support, and back then closes it.
 */
@RunWith(RobolectricTestRunner::class)
class HubErrorScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        shadowOf(app).checkActivities(true)
    }

    @After
    fun tearDown() = shadowOf(app).checkActivities(false)

    @Test
    fun aRedirectThatNothingOpensShowsTheServerErrorWithItsCode() {
        val screen = openByLink(RegistrationLegacyRedirectActivity::class.java, "meli://hub.example/legacy/pf", R.style.Theme_Driver).get()

        val content = screen.binding.contentView
        val error = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AndesFeedbackScreenErrorView>().single()
        assertEquals(app.getString(R.string.error_handler_core_server_title), (error.getChildAt(1) as TextView).text.toString())
        val subtitle = (error.getChildAt(2) as TextView).text.toString()
        val expected = app.getString(R.string.error_handler_core_server_subtitle) + "\n\n" +
            app.getString(R.string.error_handler_core_contact_support_prompt) + " hub-41-"
        assertTrue(subtitle, subtitle.startsWith(expected) && subtitle.length == expected.length + 8)

        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
