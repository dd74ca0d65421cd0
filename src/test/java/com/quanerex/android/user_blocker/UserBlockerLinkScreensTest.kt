/*
 * Drives the user blocker's two exit screens through their deep links under Robolectric. Each test
 * first uses open to resolve the link against the app's own package, so a link routed to any other
 * activity fails before a screen is built. It then builds that activity from the intent and checks
 * what the activity started and whether it is finishing. The logout case runs inside a backend and
 * a signed-in session, because it checks that the screen ends that session.
 */
package com.quanerex.android.user_blocker

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.user_blocker.activities.LogOutActivity
import com.quanerex.android.user_blocker.activities.WebViewActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job I5 (user blocker), the shield's exits: its logout link and its web page link. */
@RunWith(RobolectricTestRunner::class)
class UserBlockerLinkScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a VIEW intent limited to the app's package and asserts it resolves to the expected
     * activity class; with no match the safe calls yield null, so the comparison fails instead of
     * throwing.
     */
    private fun open(link: String, screen: Class<*>): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        assertEquals(screen.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return intent
    }

    @Test
    fun theLogoutLinkEndsTheSessionAndOpensTheExitLinkOnANewTask() {
        Backend.start().use {
            signIn()
            // Marks the shield as shown first, so the later check proves the logout screen clears
            // that flag.
            UserBlockerStatus.markShieldShown()

            val screen = Robolectric.buildActivity(LogOutActivity::class.java, open("meli://user-blocker/logout", LogOutActivity::class.java)).setup().get()

            assertFalse(AuthenticationManager.getInstance().isLoggedIn)
            val exit = shadowOf(screen).nextStartedActivity
            assertEquals("logistics://login", exit.data.toString())
            // Masks the exit intent's flags with the two expected bits so any other flags are
            // ignored; the masked value equals their or only when both are set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            assertFalse(UserBlockerStatus.instance.blockerShown)
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun theWebPageLinkOpensItsUrlInTheBrowser() {
        // The url parameter is percent-encoded in the link; the assertion below expects the
        // started view intent to carry its decoded form.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java,
            open("meli://user-blocker/webview?url=https%3A%2F%2Fhelp.example%2Fblocked", WebViewActivity::class.java)).setup().get()

        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://help.example/blocked", page.data.toString())
        assertTrue(screen.isFinishing)
    }
}
