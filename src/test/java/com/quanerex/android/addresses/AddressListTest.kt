/*
 * Checks the address list opened by link. One street is saved on a backend created with the test
 * instance, and the list for app MY_ML_LIST and country AR is opened. Clicking that address's
 * button must finish the screen with RESULT_OK and a response naming the street. The controller is
 * kept so tearDown can pause, stop and destroy the list before closing the backend.
 */
package com.quanerex.android.addresses

import android.app.Activity
import backend.Backend
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.view.list.AddressesListActivity
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The address list: its link opens the flox list that the backend serves; picking an address returns it. */
@RunWith(RobolectricTestRunner::class)
class AddressListTest {

    private val backend = Backend.start()
    /**
     * Set only once the list has been opened, so tearDown has a controller to unwind.
     */
    private var controller: ActivityController<AddressesListActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        backend.close()
    }

    @Test
    fun theLinkOpensTheListAndPickingAnAddressReturnsIt() {
        // The address is saved before the list opens, so the list's first load already includes
        // it.
        backend.saveAddress("Av. Corrientes 1234")
        val activity = openByLink(AddressesListActivity::class.java, "meli://addresses.example/addresses/v2/list?app=MY_ML_LIST&country=AR")
            .also { controller = it }.get()
        val root = activity.window.decorView
        waitFor { "Your addresses" in texts(root) }

        // Each address is a button labelled with its street; when the button is missing, the error
        // shows the backend's requests.
        val address = views(root).filterIsInstance<AndesButton>().singleOrNull { it.text.toString() == "Av. Corrientes 1234" }
            ?: error("no list; the backend got " + backend.requests())
        address.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The list returns its pick under the same extra and response type as the form.
        val response = shadowOf(activity).resultIntent.getSerializableExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA") as AddressesFloxFlow.Response
        assertEquals("Av. Corrientes 1234", response.address.streetName)
    }
}
