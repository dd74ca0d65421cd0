package com.quanerex.android.addresses

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The address form: its link opens the flox form that the backend serves; saving it sends the street and returns the address. */
@RunWith(RobolectricTestRunner::class)
class AddressFormTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<AddressesFormActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        backend.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun theLinkOpensTheFormAndSavingItReturnsTheAddress() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://addresses.example/addresses/v2/address?country=AR&zip_code=1425")).setPackage(app.packageName)
        assertEquals(AddressesFormActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(AddressesFormActivity::class.java, link).setup().also { controller = it }.get()
        val root = activity.window.decorView
        waitFor { views(root).any { it is TextView && it.text.toString() == "Address in AR 1425" } }
        val street = views(root).filterIsInstance<AndesTextFieldFloxWrapper>().singleOrNull() ?: error("no form; the backend got " + backend.requests())

        views(street).filterIsInstance<AndesTextfield>().single().text = "Av. Siempre Viva 742"
        views(root).filterIsInstance<AndesButton>().single { it.text.toString() == "Save" }.performClick()
        waitFor { activity.isFinishing }

        assertEquals(listOf("Av. Siempre Viva 742"), backend.savedAddresses().map { it["street_name"] })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val response = shadowOf(activity).resultIntent.getSerializableExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA") as AddressesFloxFlow.Response
        assertEquals("Av. Siempre Viva 742", response.address.streetName)
    }
}
