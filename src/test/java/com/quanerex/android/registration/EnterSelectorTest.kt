package com.quanerex.android.registration

import android.content.Intent
import android.net.Uri
import com.quanerex.android.registration.core.view.enter.EnterSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job J2, enter selector: a user without a fast-track name goes to registration, keeping the origin. */
@RunWith(RobolectricTestRunner::class)
class EnterSelectorTest {

    @Test
    fun aNewUserIsSentToRegistrationWithTheOrigin() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EnterSelectorActivity::class.java).setData(Uri.parse("meli://enter?origin=side menu"))
        val controller = Robolectric.buildActivity(EnterSelectorActivity::class.java, intent).setup()

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals("meli://registration/?origin=side%20menu", next.dataString)
        assertTrue(controller.get().isFinishing)
    }
}
