package com.tortadex.android.myaccount

import android.widget.TextView
import backend.Backend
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

/** Job E2 (my account): a my-account link opens its screen in the home tab, loaded from the server for the driver's carrier and vehicle. */
@RunWith(RobolectricTestRunner::class)
class MyAccountScreensTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theQrLinkShowsTheDriversQrScreen() {
        backend.putAccountScreen("qr_scan", """{"component_order": ["code"], "components": {
            "code": {"id": "code", "ui_type": "paragraph_component", "data": {"text": "Show this code at the station"}}}}""")
        val host = openModuleTab("logistics://my-account/qr_scan?carrier_id=C1&vehicle_id=V1", "MLA", R.style.Theme_Driver)
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        assertEquals(R.id.my_account_qr_fragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(screen is AccountQrFragment)
        assertEquals("Show this code at the station", screen.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        val asked = backend.requests().filter { it.contains("/account/") }
        assertEquals(1, asked.size)
        assertTrue(asked[0], asked[0].startsWith("GET /shipping/user/MLA/account/qr_scan/mobile?carrier_id=C1&vehicle_id=V1"))
    }
}
