/*
 * Builds the block screen with a redirection URI and a timeValue of 2000 ms, then advances the
 * main looper's clock to check the button's label and enabled state before and after the
 * countdown. The first test expects the 00:03 label at the start, then the plain label and an
 * enabled button after three seconds, whose click opens the redirection and finishes the screen.
 * The second test recreates the activity mid-countdown and expects it still to finish in time.
 */
package com.quanerex.android.authentication.logout

import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.quanerex.android.authentication.logout.view.LogoutBlockActivity
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job I4 (logout screens): the blocked logout screen counts down, then its button leads on. */
@RunWith(RobolectricTestRunner::class)
class LogoutBlockTest {

    @Test
    fun countsDownThenOpensTheRedirection() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LogoutBlockActivity::class.java)
            .putExtra("redirection_uri", "meli://home")
            .putExtra("timeValue", 2_000L)
        val activity = Robolectric.buildActivity(LogoutBlockActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.auth_block_logout_button)

        shadowOf(Looper.getMainLooper()).idle()
        // The extra is 2000 ms, yet the first label reads 00:03; the button stays disabled while
        // the count runs.
        assertEquals(app.getString(R.string.authentication_go_to_init_at).format("00:03"), button.text.toString())
        assertFalse(button.isEnabled)

        // Three seconds of looper time is enough to cover the whole countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(app.getString(R.string.authentication_go_to_init), button.text.toString())
        assertTrue(button.isEnabled)

        button.performClick()
        assertEquals("meli://home", shadowOf(activity).nextStartedActivity.data.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedScreenGoesOnWithTheSameCountdown() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LogoutBlockActivity::class.java)
            .putExtra("redirection_uri", "meli://home")
            .putExtra("timeValue", 2_000L)
        val controller = Robolectric.buildActivity(LogoutBlockActivity::class.java, intent).setup()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750))
        controller.recreate()
        // In total 750 + 1600 = 2350 ms pass. A recreated screen that restarted its count would
        // need at least another 2000 ms after recreate, more than the 1600 ms given, so this only
        // passes if the countdown carries over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_600))
        val button = controller.get().findViewById<Button>(R.id.auth_block_logout_button)
        assertEquals(app.getString(R.string.authentication_go_to_init), button.text.toString())
        assertTrue(button.isEnabled)
    }
}
