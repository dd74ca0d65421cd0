package com.quanerex.android.hub

import android.widget.TextView
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView
import com.quanerex.android.hub.ui.activity.RegistrationLegacyRedirectActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDatabase
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.util.RemoteConfigHelper
import com.tortadex.driver.waitFor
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
 * screen opens shows the server error with the code to give support, and back then closes it. With
 * the error tracking's save-and-send on (remote config), the screen's trace that the server refuses
 * is kept and sent again at once: removed once sent, kept with its retry counted when refused again.
 */
@RunWith(RobolectricTestRunner::class)
class HubErrorScreenTest : BackendAtStart() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        shadowOf(app).checkActivities(true)
    }

    @After
    fun tearDown() {
        shadowOf(app).checkActivities(false)
        RemoteConfigHelper.getInstance().setDefaultValues(HashMap())
    }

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

    /** The retry counts of the traces that the app keeps, in its error trace database. */
    private fun keptTraces(): List<Int> =
        ErrorTraceDatabase.get(app).openHelper.readableDatabase.query("SELECT retry_count FROM error_trace").use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getInt(0) else null }.toList()
        }

    private fun tracePosts() = backend.requests().count { it == "POST /errorux/traces" }

    @Test
    fun aTraceThatTheServerRefusesIsKeptAndSentAgain() {
        RemoteConfigHelper.getInstance().setDefaultValues(hashMapOf<String, Any>(
            "is_error_ux_v2_tracking_enabled" to "true", "is_eux_save_and_send_traces" to "true"))
        backend.errorTraces.refuseNext(1)
        openByLink(RegistrationLegacyRedirectActivity::class.java, "meli://hub.example/legacy/pf", R.style.Theme_Driver)
        assertTrue(waitFor { backend.errorTraces.traces().size == 1 && keptTraces().isEmpty() })
        assertEquals(2, tracePosts())
        assertEquals("hub", backend.errorTraces.traces().single().get("team").asString)

        backend.errorTraces.refuseNext(2)
        openByLink(RegistrationLegacyRedirectActivity::class.java, "meli://hub.example/legacy/pf", R.style.Theme_Driver)
        assertTrue(waitFor { tracePosts() == 4 && keptTraces() == listOf(1) })
        assertEquals(1, backend.errorTraces.traces().size)
    }
}
