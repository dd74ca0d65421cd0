/*
 * Opens the registration screen by its deep link against a local backend and checks which error
 * view replaces the steps. The first test makes the backend fail with 500 and expects the server
 * error. It then turns failing off, presses Retry, and expects a new request, an "account"
 * fragment with a view, and no error view. The second test points the app at a closed backend and
 * expects the network error. The controller kept by each test lets tearDown destroy the screen
 * before the backend closes and the property is cleared.
 */
package com.quanerex.android.errorhandler

import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView
import com.quanerex.android.registration.core.view.RegistrationScreen
import com.quanerex.android.ui.widgets.ErrorView
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The v1 error screen: a registration whose steps fail shows the provider's server error, and its retry loads them again. */
@RunWith(RobolectricTestRunner::class)
class RegistrationErrorScreenTest {

    /**
     * JUnit builds a new instance for each test, so each test starts and closes its own backend.
     */
    private val backend = Backend.start()
    /**
     * Set as soon as the screen is opened. If a test fails before that, it stays null and tearDown
     * skips the lifecycle calls.
     */
    private var controller: ActivityController<RegistrationScreen>? = null

    @After
    fun tearDown() {
        // Drives the screen through pause, stop and destroy, in the lifecycle's order, so no
        // screen outlives its test.
        controller?.pause()?.stop()?.destroy()
        backend.close()
        // Only the network-error test sets this property, but clearing it always keeps the next
        // test on its own backend.
        System.clearProperty(Backend.PROPERTY)
    }

    /**
     * Looks only at the coordinator container's direct children. It returns null until an andes
     * error view is added there, and again once that view is removed.
     */
    private fun errorScreen(screen: RegistrationScreen): ErrorView? {
        val container = screen.findViewById<android.view.ViewGroup>(R.id.registration_screen_coordinator_container)
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<AndesFeedbackScreenErrorView>().firstOrNull()
    }

    @Test
    fun failedStepsShowTheServerErrorAndItsRetryLoadsThemAgain() {
        // With failing on, the step requests answer 500, which the screen is expected to show as
        // the server error rather than the network one.
        backend.failWith(500)
        val screen = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=normal&origin=driver&site_id=MLA").also { controller = it }.get()
        waitFor { errorScreen(screen) != null }
        val error = errorScreen(screen) ?: error("no error screen; the backend got " + backend.requests())
        // Button extends TextView, so buttons are filtered out. That leaves the title and subtitle
        // in child order.
        val texts = (0 until error.childCount).map { error.getChildAt(it) }.filterIsInstance<TextView>().filter { it !is Button }.map { it.text.toString() }
        assertEquals(listOf("Something went wrong", "Something went wrong. Try again."), texts)

        // Zero turns the failure off, so the retry's requests can load the steps.
        backend.failWith(0)
        // Taken before the click, so the wait below needs a request made by the retry itself, not
        // one of the failed ones.
        val asked = backend.requests().size
        (0 until error.childCount).map { error.getChildAt(it) }.filterIsInstance<Button>().single { it.text == "Retry" }.performClick()
        waitFor { backend.requests().size > asked && screen.supportFragmentManager.findFragmentByTag("account")?.view != null }

        assertNull(errorScreen(screen))
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("account")?.view)
    }

    @Test
    fun stepsThatCannotBeReachedShowTheNetworkError() {
        // Closing the backend first and then pointing the app at its address leaves nothing
        // listening there. Requests then fail to connect instead of getting an answer.
        backend.close()
        System.setProperty(Backend.PROPERTY, backend.url())
        val screen = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=normal&origin=driver&site_id=MLA").also { controller = it }.get()
        waitFor { errorScreen(screen) != null }
        val error = errorScreen(screen) ?: error("no error screen")
        val texts = (0 until error.childCount).map { error.getChildAt(it) }.filterIsInstance<TextView>().filter { it !is Button }.map { it.text.toString() }
        assertEquals(listOf("No connection", "Check your connection and try again."), texts)
    }
}
