/*
 * Opens my-account links in a module tab against a per-test backend and checks the navigation
 * destination, the fragment shown, the account request sent and the text rendered. The three link
 * tests share opensAndLoads, which serves a one-paragraph screen under the given path and requires
 * exactly one account request. The refresh test builds on the menu test, publishes a refresh_step
 * on the dispatcher registry and expects a second account request for the new vehicle. The last
 * test reads the profile header's image address out of its Fresco controller to check the query
 * parameters it was loaded with.
 */
package com.tortadex.android.myaccount

import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.Backend
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.myaccount.mvvm.information.AccountInformationFragment
import com.tortadex.android.myaccount.mvvm.menu.AccountMenuFragment
import com.tortadex.android.myaccount.mvvm.qr.AccountQrFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job E2 (my account's menu, profile and QR): the my-account link with no path opens the account menu, `/profile`
 * the driver's information and `/qr_scan` the driver's QR screen; each screen loads, as soon as it opens, from its endpoint for the driver's carrier and vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensLoadTest {

    /**
     * A fresh backend per test instance, so request counts start at zero in every test.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theAccountLinkShowsTheMenu() = opensAndLoads("logistics://my-account?carrier_id=C1&vehicle_id=V1", "menu", R.id.my_account_menu, AccountMenuFragment::class.java)

    @Test
    fun theProfileLinkShowsTheDriversInformation() = opensAndLoads("logistics://my-account/profile?carrier_id=C1&vehicle_id=V1", "profile", R.id.my_account_information_fragment, AccountInformationFragment::class.java)

    @Test
    fun theQrLinkShowsTheDriversQrScreen() = opensAndLoads("logistics://my-account/qr_scan?carrier_id=C1&vehicle_id=V1", "qr_scan", R.id.my_account_qr_fragment, AccountQrFragment::class.java)

    @Test
    fun aRefreshForAnotherVehicleOfTheSameCarrierReloadsTheMenu() {
        // After this the menu has loaded once for C1 and V1, so exactly one account request is in
        // the log.
        theAccountLinkShowsTheMenu()
        // Same carrier, new vehicle: the menu is expected to reload, which makes the account
        // request count reach two.
        DispatcherRegistry.INSTANCE.publish("refresh_step", bundleOf("carrier_id" to "C1", "vehicle_id" to "V2"))
        waitFor { backend.requests().count { it.contains("/account/") } == 2 }
        val asked = backend.requests().filter { it.contains("/account/") }
        // Only the newest request must carry V2, with the carrier C1 kept.
        assertTrue(asked.toString(), asked.size == 2 && asked.last().contains("carrier_id=C1") && asked.last().contains("vehicle_id=V2"))
    }

    @Test
    fun theProfileHeaderAddsTheSessionTokenToItsImageAddress() {
        // The header is served under qr_scan, the screen the link below opens; its image address
        // already has its own size parameter.
        backend.putAccountScreen("qr_scan", """{"component_order": ["header"], "components": {
            "header": {"id": "header", "ui_type": "my_account_profile_header", "data": {"profile_info":
                {"image_url": "https://img.example/driver.png?size=M", "title": "Hola", "full_name": "Ana"}}}}}""")
        val host = openModuleTab("logistics://my-account/qr_scan?carrier_id=C1&vehicle_id=V1", "MLA", R.style.Theme_Driver)
        val image = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<SimpleDraweeView>(R.id.my_account_profile_image) }
        // A controller appears only once Fresco has been handed the image request, so its presence
        // means the address is settled.
        waitFor { image()?.controller != null }

        // getMainUri is read by reflection with access forced, giving the exact Uri the controller
        // loads.
        val asked = PipelineDraweeController::class.java.getDeclaredMethod("getMainUri").apply { isAccessible = true }.invoke(image()!!.controller) as Uri
        // The address's own query survives, and access_token is added beside it with the value
        // "token".
        assertEquals("M", asked.getQueryParameter("size"))
        assertEquals("token", asked.getQueryParameter("access_token"))
    }

    /**
     * screenPath is both the path the backend serves the screen under and the segment expected in
     * the request; destination is a navigation id and screenClass the fragment expected for it.
     */
    private fun opensAndLoads(link: String, screenPath: String, destination: Int, screenClass: Class<*>) {
        backend.putAccountScreen(screenPath, """{"component_order": ["item"], "components": {
            "item": {"id": "item", "ui_type": "paragraph_component", "data": {"text": "Mis datos"}}}}""")
        val host = openModuleTab(link, "MLA", R.style.Theme_Driver)
        // The paragraph view exists only after the served screen has been fetched and inflated, so
        // this waits for the load, not only the navigation.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        assertEquals(destination, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(screenClass, screen.javaClass)
        val asked = backend.requests().filter { it.contains("/account/") }
        // single() fails on zero or several account requests, so the screen must load exactly
        // once, by GET under site MLA and the given path.
        assertTrue(asked.toString(), asked.single().startsWith("GET /shipping/user/MLA/account/$screenPath/mobile?"))
        // Both ids from the link's query must be forwarded to the endpoint.
        assertTrue(asked.single(), asked.single().contains("carrier_id=C1") && asked.single().contains("vehicle_id=V1"))
        assertEquals("Mis datos", screen.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
    }
}
