/*
 * Opens the address form by link, in a test whose base class is BackendAtStart, and checks how
 * flox bricks reach the screen. The first test clicks the form's Help button and checks that the
 * started intent names the form's module. It then opens that intent in MeliToolbarFloxActivity and
 * looks for the help text and a divider. The second test builds a radio group directly on the form
 * activity and checks which side of its button the option's icon lands on.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.View
import android.widget.RadioButton
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.widgets.AddressesRadioGroup
import com.quanerex.android.addresses.core.presentation.widgets.Option
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.flox.engine.MeliToolbarFloxActivity
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flox full-screen host: the running address form's help button renders the server's help screen
 * (register_and_render), which opens in the flox toolbar screen with the form's module; its address bricks are
 * bound by the flox engine, with their data and common style; a radio group's option icons stand on the sides that they name.
 */
@RunWith(RobolectricTestRunner::class)
class BrickViewBinderTest : BackendAtStart() {

    @Test
    fun theFormsHelpOpensFullScreenWithTheFormsModuleAndItsBricksBound() {
        val form = openByLink(AddressesFormActivity::class.java, "meli://addresses.example/addresses/v2/address?country=AR").get()
        waitFor { "Help" in texts(form.window.decorView) }
        views(form.window.decorView).filterIsInstance<AndesButton>().single { it.text.toString() == "Help" }.performClick()
        // The Help click starts an intent rather than showing content in place, and that intent
        // carries the FLOX_MODULE extra.
        val rendered = shadowOf(form).nextStartedActivity

        assertEquals("ADDRESSES_FORM_MODULE", rendered.getStringExtra("FLOX_MODULE"))
        val help = openByIntent(MeliToolbarFloxActivity::class.java, rendered).get()
        val root = help.window.decorView
        assertTrue(texts(root).toString(), "Write the street as on your bill" in texts(root))
        // The divider is matched as a plain View of exactly that class whose height equals
        // Dimension.LARGE in pixels for this activity; single fails if there is no such view or
        // more than one.
        val divider = views(root).single { it.javaClass == View::class.java && it.layoutParams.height == Dimension.LARGE.getDimensionPixelSize(help) }
        // The divider keeps its space but is not drawn.
        assertEquals(View.INVISIBLE, divider.visibility)
    }

    @Test
    fun aRadioOptionsIconsStandOnTheirOwnSides() {
        val form = openByLink(AddressesFormActivity::class.java, "meli://addresses.example/addresses/v2/address?country=AR").get()
        // A local icon named addresses_pin.
        val pin = IconBrickData(name = "addresses_pin", type = IconBrickData.Type.LOCAL)
        // One option, with id "home", label "Home" and the pin icon; its last three arguments are
        // null.
        val group = AddressesRadioGroup(form).apply { setOptions(listOf(Option("home", "Home", pin, null, null, null))) }
        // TextView's compound drawables come in the order left, top, right, bottom, so
        // destructuring takes the first two.
        val (left, top) = views(group).filterIsInstance<RadioButton>().single().compoundDrawables
        // The icon must sit on the left and nothing on top.
        assertTrue(left != null && top == null)
    }
}
