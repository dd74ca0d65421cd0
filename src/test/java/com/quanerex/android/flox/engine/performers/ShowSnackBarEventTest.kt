/*
 * Opens the address form by its deep link, waits until one of its flox fragments yields a Flox,
 * and performs a show_snackbar event parsed with that Flox's own Gson. After the main looper
 * idles, exactly one SnackbarView must be in the window. Both its text property and a TextView
 * inside it must read "Address saved".
 */
package com.quanerex.android.flox.engine.performers

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.Backend
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.tortadex.driver.openByLink
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job H1 (engine events): a `show_snackbar` event, parsed by the running flox as the server's events are,
 * shows the snackbar with its text over the address form's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShowSnackBarEventTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Depth first over nested fragment managers, so a flox fragment inside another fragment is
     * found too.
     */
    private fun fragments(all: List<Fragment>): List<Fragment> = all + all.flatMap { fragments(it.childFragmentManager.fragments) }

    @Test
    fun theEventShowsItsTextInASnackbar() {
        val activity = openByLink(AddressesFormActivity::class.java, "meli://addresses.example/addresses/v2/address?country=AR").get()
        // runCatching skips fragments whose flox read throws, so the lambda stays null until a
        // Flox is ready and can be polled.
        val formFlox = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<FloxFragment>().firstNotNullOfOrNull { runCatching { it.flox }.getOrNull() } }
        waitFor { formFlox() != null }
        val flox = formFlox()!!

        val event = flox.floxGsonParser.getGson().fromJson("""{"type":"show_snackbar","data":{"text":"Address saved"}}""", FloxEvent::class.java)
        flox.performEvent(event)
        // Runs the work the event posted on the main thread, so the snackbar is in the view tree
        // before the search.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on no snackbar and on two, so one event must add exactly one.
        val snackbar = views(activity.window.decorView).filterIsInstance<SnackbarView>().single()
        assertEquals("Address saved", snackbar.text)
        assertEquals(true, views(snackbar).any { it is TextView && it.text.toString() == "Address saved" })
    }
}
