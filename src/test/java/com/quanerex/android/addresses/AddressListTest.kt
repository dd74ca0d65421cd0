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
import com.quanerex.android.addresses.core.presentation.view.list.AddressesListActivity
import com.quanerex.android.andesui.button.AndesButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The address list: its link opens the flox list that the backend serves; picking an address returns it. */
@RunWith(RobolectricTestRunner::class)
class AddressListTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<AddressesListActivity>? = null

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
    fun theLinkOpensTheListAndPickingAnAddressReturnsIt() {
        backend.saveAddress("Av. Corrientes 1234")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://addresses.example/addresses/v2/list?app=MY_ML_LIST&country=AR"))
            .setPackage(app.packageName)
        assertEquals(AddressesListActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(AddressesListActivity::class.java, link).setup().also { controller = it }.get()
        val root = activity.window.decorView
        waitFor { views(root).any { it is TextView && it.text.toString() == "Your addresses" } }

        val address = views(root).filterIsInstance<AndesButton>().singleOrNull { it.text.toString() == "Av. Corrientes 1234" }
            ?: error("no list; the backend got " + backend.requests())
        address.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val response = shadowOf(activity).resultIntent.getSerializableExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA") as AddressesFloxFlow.Response
        assertEquals("Av. Corrientes 1234", response.address.streetName)
    }
}
