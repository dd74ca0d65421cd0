/*
 * Opens the address form through its deep link against a local backend, waits until the form's
 * Flox is reachable and its title is drawn, and then hands that Flox events written as server
 * JSON. Each event is parsed with the Flox's own Gson, so its type and data resolve as a real
 * answer's would. Results are read from the view tree, the dialog fragments, Robolectric's latest
 * popup window or the next started activity. setUp and tearDown give each test a fresh backend
 * before the form's first request.
 */
package com.quanerex.android.flox.engine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import backend.Backend
import com.quanerex.android.action.bar.header.internal.HeaderOffsetListener
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.factories.FloxOptions
import com.quanerex.android.flox.factories.IntentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortadex.driver.R
import com.tortadex.driver.texts
import com.tortadex.driver.views
import com.tortadex.driver.waitFor

/**
 * Job H1 (bricks, engine events and modals): events that the running address form's flox performs as the server
 * sends them. xprod's bricks and its go-back event are registered by the form's flow; `update_bricks` rebinds a
 * shown brick; `register_and_show_modal` shows a brick in a card modal; xprod's `xprodfe_show_tooltip` shows a tooltip
 * beside the brick that it names.
 */
@RunWith(RobolectricTestRunner::class)
class FloxEngineEventsTest {

    /**
     * Started in setUp rather than at construction, so it is running before openForm's first
     * request.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Depth first: a fragment manager's own list comes before its children's fragments. This
     * reaches flox fragments nested inside other fragments.
     */
    private fun fragments(all: List<Fragment>): List<Fragment> = all + all.flatMap { fragments(it.childFragmentManager.fragments) }


    /**
     * The link carries ACTION_VIEW and the app's package, as a deep link would. setup() takes the
     * activity through create, start and resume before the wait.
     */
    private fun openForm(): Pair<AddressesFormActivity, Flox> {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://addresses.example/addresses/v2/address?country=AR")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(AddressesFormActivity::class.java, link).setup().get()
        // runCatching turns a read of flox that throws into null. Fragments whose Flox isn't ready
        // are skipped, and the lambda can be polled.
        val formFlox = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<FloxFragment>().firstNotNullOfOrNull { runCatching { it.flox }.getOrNull() } }
        // "Address in AR" is the title drawn for country=AR. Waiting for it means the form's first
        // render is done. The update test relies on that render, since it expects this title to be
        // gone.
        waitFor { formFlox() != null && "Address in AR" in texts(activity.window.decorView) }
        return activity to formFlox()!!
    }

    /** Parsed as a server answer is (a brick's data reaches it posted on the main thread), then performed. */
    private fun Flox.perform(json: String) {
        val event = floxGsonParser.getGson().fromJson(json, FloxEvent::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        performEvent(event)
        // Idling again runs the UI work the event posted, so the assertions that follow see it
        // without waiting.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun xprodBricksRenderInTheAddressFlow() {
        val (activity, flox) = openForm()

        // The container is registered with its one xprod text brick and drawn, so the text can
        // only come from xprod's brick being known to this flow.
        flox.perform("""{"type":"register_and_render_content","data":{"brick":{"id":"help_screen","ui_type":"addresses_container","data":{},
            "bricks":[{"id":"help","ui_type":"xprodfe_text","data":{"text":"Need help?"}}]}}}""")
        waitFor { "Need help?" in texts(activity.window.decorView) }

        assertTrue(texts(activity.window.decorView).toString(), "Need help?" in texts(activity.window.decorView))
    }

    @Test
    fun aRowColumnWithAPercentageWidthTakesThatShareOfTheRow() {
        val (activity, flox) = openForm()

        flox.perform("""{"type":"register_and_render_content","data":{"brick":{"id":"row_screen","ui_type":"addresses_container","data":{},
            "bricks":[{"id":"number_row","ui_type":"row","data":{"styles":{"left":{"width":"50%"}}},
            "bricks":[{"id":"number","ui_type":"text","data":{"text":"Street number"}}]}]}}}""")
        waitFor { "Street number" in texts(activity.window.decorView) }

        val column = activity.findViewById<View>(R.id.addresses_row_single)
        // A width of "50%" under styles.left becomes a percent width of 0.5f on the row's single
        // column. For example, a 1000 px row gives that column 500 px.
        assertEquals(0.5f, (column.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth)
    }

    @Test
    fun aDropdownShowsTheOptionOfItsValue() {
        val (activity, flox) = openForm()

        flox.perform("""{"type":"register_and_render_content","data":{"brick":{"id":"type_screen","ui_type":"addresses_container","data":{},
            "bricks":[{"id":"address_type","ui_type":"xprodfe_dropdown","data":{"placeholder":"Choose one",
            "suggestions":[{"id":"home","title":"Home"},{"id":"work","title":"Work"}],"value":"work"}}]}}}""")
        // The wait ends on either text, once the dropdown is drawn. The assertion then needs
        // "Work": the value "work" selects the suggestion with that id and shows its title.
        waitFor { texts(activity.window.decorView).let { "Choose one" in it || "Work" in it } }

        assertTrue(texts(activity.window.decorView).toString(), "Work" in texts(activity.window.decorView))
    }

    @Test
    fun updateBricksRebindsTheShownBrick() {
        val (activity, flox) = openForm()

        // No wait is needed, because perform idles the main looper after the event.
        // address_form_title is the id of the title brick the form already shows.
        flox.perform("""{"type":"update_bricks","data":{"bricks":[{"id":"address_form_title","ui_type":"text","data":{"text":"Edit your address"}}]}}""")

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Edit your address" in shown)
        // The old text being gone shows that the brick was rebound in place, not added next to it.
        assertTrue("Address in AR" !in shown)
    }

    @Test
    fun aSeriesGoesOnPastARequestFocus() {
        val (activity, flox) = openForm()

        // The series runs request_focus first. The title only changes if the series goes on to the
        // update after it.
        flox.perform("""{"type":"execute_events","data":{"mode":"series","events":[
            {"type":"request_focus","data":{"brick_id":"address_form_title"}},
            {"type":"update_bricks","data":{"bricks":[{"id":"address_form_title","ui_type":"text","data":{"text":"Edit your address"}}]}}]}}""")

        assertTrue(texts(activity.window.decorView).toString(), "Edit your address" in texts(activity.window.decorView))
    }

    @Test
    fun registerBricksReplacesABrickInsideAContainer() {
        val (activity, flox) = openForm()
        flox.perform("""{"type":"register_and_render_content","data":{"brick":{"id":"help_screen","ui_type":"addresses_container","data":{},
            "bricks":[{"id":"help","ui_type":"xprodfe_text","data":{"text":"Need help?"}}]}}}""")
        waitFor { "Need help?" in texts(activity.window.decorView) }

        // register_bricks alone only replaces the brick's definition. The render of its container
        // below is what draws "Call us".
        flox.perform("""{"type":"register_bricks","data":{"bricks":[{"id":"help","ui_type":"xprodfe_text","data":{"text":"Call us"}}]}}""")
        flox.perform("""{"type":"render","data":{"brick_id":"help_screen"}}""")
        waitFor { "Call us" in texts(activity.window.decorView) }

        assertTrue(texts(activity.window.decorView).toString(), "Call us" in texts(activity.window.decorView))
    }

    @Test
    fun registerAndShowModalShowsTheBrickInACardModal() {
        val (activity, flox) = openForm()

        flox.perform("""{"type":"register_and_show_modal","data":{"title":"Delivery hours","brick":{"id":"hours","ui_type":"text","data":{"text":"From 9 to 18"}}}}""")

        // Dialog fragments may be nested, so all fragments are searched. The text is looked for in
        // each dialog's own window, not in the activity's.
        val dialogs = fragments(activity.supportFragmentManager.fragments).filterIsInstance<androidx.fragment.app.DialogFragment>()
        assertTrue(dialogs.toString(), dialogs.any { it.dialog?.window?.decorView?.let { root -> "From 9 to 18" in texts(root) } == true })
    }

    @Test
    fun xprodGoBackClosesTheFormAsTheBackKeyDoes() {
        val (activity, flox) = openForm()

        flox.perform("""{"type":"xprodfe_go_back"}""")

        // isFinishing is true once finish() has been called, as the back key would call it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun xprodShowTooltipShowsTheTooltipBesideTheBrick() {
        val (activity, flox) = openForm()
        flox.perform("""{"type":"register_and_render_content","data":{"brick":{"id":"help_screen","ui_type":"addresses_container","data":{},
            "bricks":[{"id":"help","ui_type":"xprodfe_text","data":{"text":"Need help?"}}]}}}""")
        waitFor { "Need help?" in texts(activity.window.decorView) }

        flox.perform("""{"type":"xprodfe_show_tooltip","data":{"brick_id":"help","tooltip":{"content":"Write the street as on your bill"}}}""")

        // The tooltip is shown as a PopupWindow, which the shadow application records as the
        // latest one.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup != null && popup.isShowing)
        assertTrue("Write the street as on your bill" in texts(popup!!.contentView))
    }

    /** A screen with an expanded, coloured header, opened again, keeps only the newest screen's offset listener. */
    @Test
    fun anExpandedHeaderOpenedAgainKeepsOneOffsetListener() {
        val (activity, flox) = openForm()
        // The container holds an expanded header with a colour. Rendering it starts
        // FloxHeaderActivity instead of drawing in place, as the next assertion checks.
        flox.perform("""{"type":"register_bricks","data":{"bricks":[{"id":"colored","ui_type":"container","data":{},
            "bricks":[{"id":"head","ui_type":"header","data":{"standard_header":{"mode":"expanded","header_color":"#3483FA","title":"Colored"}}}]}]}}""")
        flox.perform("""{"type":"render","data":{"brick_id":"colored"}}""")
        val screen = shadowOf(activity).nextStartedActivity
        assertEquals(FloxHeaderActivity::class.java.name, screen.component!!.className)
        // The listener list is shared across screens and may already hold entries, so only the
        // change is compared.
        val before = HeaderOffsetListener.instances.size

        // Two screens are built from the same intent, idling after each. A count up by one, not
        // two, means the second screen replaced the first's listener.
        repeat(2) { Robolectric.buildActivity(FloxHeaderActivity::class.java, screen).setup(); shadowOf(Looper.getMainLooper()).idle() }

        assertEquals(before + 1, HeaderOffsetListener.instances.size)
    }

    @Test
    fun anInstalledIntentFactoryBuildsTheSearchScreenAfterTheContextChanges() {
        val (activity, flox) = openForm()
        // Intents made for a class carry FLOX_ID "own factory". That marks the search screen's
        // intent as built by this factory and not a default one.
        flox.setIntentFactory(object : IntentFactory {
            override fun createIntent(uri: Uri, floxOptions: FloxOptions?) = Intent(Intent.ACTION_VIEW, uri)
            override fun createIntentForClass(idClass: Class<*>, floxOptions: FloxOptions?) =
                Intent(activity, idClass).putExtra("FLOX_ID", "own factory")
            override fun createExtras(floxOptions: FloxOptions?) = Bundle()
        })

        // The context changes after the factory is installed. The assertions show the installed
        // factory still builds the search screen's intent.
        flox.setCurrentContext(ContextThemeWrapper(activity, R.style.Theme_Driver))
        flox.perform("""{"type":"show_search","data":{"placeholder":"Search a street"}}""")

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FloxSearchActivity::class.java.name, next.component!!.className)
        assertEquals("own factory", next.getStringExtra("FLOX_ID"))
    }
}
