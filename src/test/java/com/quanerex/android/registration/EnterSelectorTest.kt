/*
 * Opens the enter selector by a link whose origin contains a space and checks the hand-over to
 * registration. The next started activity carries the origin percent-encoded and resolves to
 * RegistrationScreen through the package manager, and the selector finishes itself.
 */
package com.quanerex.android.registration

import com.quanerex.android.registration.core.view.RegistrationScreen
import com.quanerex.android.registration.core.view.enter.EnterSelectorActivity
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job J2, enter selector: its link sends a user without a fast-track name to registration, keeping the origin. */
@RunWith(RobolectricTestRunner::class)
class EnterSelectorTest {

    @Test
    fun aNewUserIsSentToRegistrationWithTheOrigin() {
        val controller = openByLink(EnterSelectorActivity::class.java, "meli://enter?origin=side menu")

        val next = shadowOf(controller.get()).nextStartedActivity
        // The space in the origin becomes %20 in the forwarded URI.
        assertEquals("meli://registration/?origin=side%20menu", next.dataString)
        assertEquals(RegistrationScreen::class.java.name, controller.get().packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        assertTrue(controller.get().isFinishing)
    }
}
